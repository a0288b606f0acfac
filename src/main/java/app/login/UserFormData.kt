package app.login

import java.io.Serializable

/**
 * Sign-up step 1's answers, handed to step 2 as the "data" argument. country holds the gender and
 * birthDate is dd/MM/yyyy.
 */
data class UserFormData(
    val firstName: String,
    val lastName: String,
    val country: String,
    val birthDate: String
) : Serializable
