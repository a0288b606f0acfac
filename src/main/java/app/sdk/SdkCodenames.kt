package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/** Utilitários para testar se o codinome de uma versão de pré-lançamento é igual ou posterior a um codinome dado. */
object SdkCodenames {
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /** Verifica se o codinome da versao atual e o mesmo ou depois do alvo; "REL" nunca conta. */
    fun isCodenameAtLeast(target: String, codename: String): Boolean {
        // "REL" marks a released build, so a released device always gets false. Otherwise
        // codenames compare case-insensitively in alphabetical order, e.g. "TIRAMISU" against "S"
        // gives true.
        return if ("REL" == codename) false
        else codename.uppercase(Locale.ROOT).compareTo(target.uppercase(Locale.ROOT)) >= 0
    }

    /** Verifica se o dispositivo esta rodando na versao 12 (31) ou maior. */
    fun isAndroid12OrNewer(): Boolean {
        // A preview of API 30 reports SDK_INT 30 but a codename of "S" or later, so it counts as
        // 12 too.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        (isCodenameAtLeast("S", Build.VERSION.CODENAME)))
    }

    /** Verifica se o dispositivo esta rodando na versao 15 (35) ou maior. */
    fun isAndroid15OrNewer(): Boolean {
        // Same rule one step up: an API 34 preview with codename "VanillaIceCream" or later counts
        // as 15.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                        (isCodenameAtLeast("VanillaIceCream", Build.VERSION.CODENAME)))
    }
}
