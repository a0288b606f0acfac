// Stand-in for a Play-services measurement flag-supplier interface (obfuscated, not served), which the merged
// copy app/profile/ImageDataHandler implements; its one member reads the SDK's obfuscated flags and stays in a
// block comment there, so nothing here is called.
package app.profile;

public interface FlagSupplier {
}
