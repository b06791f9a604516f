/*
 * Holds an immutable description of one installed package, with its label, uid, version, install
 * and update times, category and installer. The constructor derives lowercase copies of the label
 * and package name for searching and fixes the install state to Installed. equals, hashCode and
 * toString all cover every field, the derived search fields included.
 */
package unnamed;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledApp {
    public final AppCategory category;
    public final long firstInstallTime;
    public final InstallState installState;
    public final String installerPackage;
    public final boolean isSystemApp;
    public final String label;
    public final long lastUpdateTime;
    public final String packageName;
    public final String searchLabel;
    public final String searchPackage;
    public final String sharedUserId;
    public final int uid;
    public final String versionName;

    public InstalledApp(String packageName, String label, int uid, boolean isSystemApp, String versionName, long firstInstallTime, long lastUpdateTime, String sharedUserId, AppCategory category, String installerPackage) {
        // Locale.ROOT keeps the lowercase search keys the same on every device; under a Turkish
        // default locale, for example, "I" would become a dotless i and searches would stop
        // matching.
        Locale locale = Locale.ROOT;
        String lowerCase = label.toLowerCase(locale);
        lowerCase.getClass();
        String lowerCase2 = packageName.toLowerCase(locale);
        lowerCase2.getClass();
        label.getClass();
        this.packageName = packageName;
        this.label = label;
        this.uid = uid;
        this.isSystemApp = isSystemApp;
        this.versionName = versionName;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.sharedUserId = sharedUserId;
        this.category = category;
        // installState is not a constructor argument, so every instance built here carries
        // Installed.
        this.installState = InstallState.Installed;
        this.installerPackage = installerPackage;
        // The search fields depend only on label and packageName, so two apps with equal inputs
        // always get equal search keys. That keeps them consistent with equals and hashCode.
        this.searchLabel = lowerCase;
        this.searchPackage = lowerCase2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledApp)) {
            return false;
        }
        InstalledApp installedApp = (InstalledApp) obj;
        // packageName, searchLabel and searchPackage are compared with equals directly because the
        // constructor always sets them non-null. The other reference fields go through Intrinsics.areEqual.
        if (!this.packageName.equals(installedApp.packageName) || !Intrinsics.areEqual(this.label, installedApp.label) || this.uid != installedApp.uid || this.isSystemApp != installedApp.isSystemApp || !Intrinsics.areEqual(this.versionName, installedApp.versionName) || this.firstInstallTime != installedApp.firstInstallTime || this.lastUpdateTime != installedApp.lastUpdateTime || !Intrinsics.areEqual(this.sharedUserId, installedApp.sharedUserId) || this.category != installedApp.category || this.installState != installedApp.installState || !Intrinsics.areEqual(this.installerPackage, installedApp.installerPackage) || !this.searchLabel.equals(installedApp.searchLabel) || !this.searchPackage.equals(installedApp.searchPackage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash runs through the fields in the same order equals checks them, multiplying the
        // running value by 31 before each field is added.
        int f = ModelSupport.hashStringInto(this.label, this.packageName.hashCode() * 31, 31);
        int c = HashSupport.hashBooleanInto(ModelSupport.hashIntInto(this.uid, f, 31), 31, this.isSystemApp);
        // The nullable fields versionName, sharedUserId and installerPackage add 0 to the hash
        // when null, so a null and a missing value hash alike.
        String str = this.versionName;
        int c2 = LongHashSupport.hashLongInto(LongHashSupport.hashLongInto((c + (str == null ? 0 : str.hashCode())) * 31, 31, this.firstInstallTime), 31, this.lastUpdateTime);
        String str2 = this.sharedUserId;
        int sharedUserIdHash = str2 == null ? 0 : str2.hashCode();
        // Folding follows h = (h + x) * 31. For example, with c2 + sharedUserIdHash = 2, category
        // hash 5 and installState hash 7, the result is ((2*31 + 5)*31 + 7)*31 = 64604.
        int hashCode = (this.installState.hashCode() + ((this.category.hashCode() + ((c2 + sharedUserIdHash) * 31)) * 31)) * 31;
        String str3 = this.installerPackage;
        int installerPackageHash = str3 == null ? 0 : str3.hashCode();
        return this.searchPackage.hashCode() + ModelSupport.hashStringInto(this.searchLabel, (hashCode + installerPackageHash) * 31, 31);
    }

    @Override
    public final String toString() {
        // The output lists fields in the order InstalledApp(packageName=..., label=..., uid=...,
        // ...). A null versionName, sharedUserId or installerPackage appears as the text null,
        // because StringBuilder.append prints null references that way.
        StringBuilder w = StringBuilders.startWith("InstalledApp(packageName=", this.packageName, ", label=", this.label, ", uid=");
        w.append(this.uid);
        w.append(", isSystemApp=");
        w.append(this.isSystemApp);
        w.append(", versionName=");
        w.append(this.versionName);
        w.append(", firstInstallTime=");
        w.append(this.firstInstallTime);
        w.append(", lastUpdateTime=");
        w.append(this.lastUpdateTime);
        w.append(", sharedUserId=");
        w.append(this.sharedUserId);
        w.append(", category=");
        w.append(this.category);
        w.append(", installState=");
        w.append(this.installState);
        w.append(", installerPackage=");
        w.append(this.installerPackage);
        w.append(", searchLabel=");
        return ModelSupport.appendAndFinish(w, this.searchLabel, ", searchPackage=", this.searchPackage, ")");
    }
}
