/*
 * Turns a URI into a deep-link value, or null when the URI is rejected. The URI is reduced to a
 * list of non-blank segments, and then the first segment picks the link type. The "app" and "p"
 * links also need a valid second segment. An empty list or an unrecognised first segment falls
 * back to DefaultLink.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class DeepLinks {
	/**
	 * Must start with a letter and have at least one dot-separated part after it. "com.example"
	 * matches, but "example" and "1app.x" do not.
	 */
	public static final Regex PACKAGE_NAME_PATTERN = new Regex("^[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z0-9_]+)+$");
	/**
	 * Allows 6 to 22 characters, using lowercase letters and only the digits 2 through 9.
	 */
	public static final Regex CODE_PATTERN = new Regex("^[a-z2-9]{6,22}$");

	public static DeepLink parseUri(Uri uri) {
		Iterable<String> segments;
		if (uri == null) return null;
		if (Intrinsics.areEqual(uri.getScheme(), "netcage")) {
			// For the custom scheme the host counts as the first segment, before the path segments.
			List<String> mHost = CollectionsKt.listOfNotNull(uri.getHost());
			Iterable<String> pathSegments = uri.getPathSegments();
			if (pathSegments == null) pathSegments = EmptyList.INSTANCE;
			segments = ListUtils.concat(mHost, pathSegments);
		} else if (!Intrinsics.areEqual(uri.getScheme(), "https") && !Intrinsics.areEqual(uri.getScheme(), "http") || !Intrinsics.areEqual(uri.getHost(), "deeplinks.example")) {
			return null;
		} else {
			Iterable<String> mHost2 = uri.getPathSegments();
			segments = (mHost2 == null) ? EmptyList.INSTANCE : mHost2;
		}

		final Iterable<String> rawSegments = segments;
		ArrayList<String> nonEmptySegments = new ArrayList<>();
		for (final String segment : rawSegments) {
			// Blank segments are dropped before matching, so the first non-blank segment is the
			// one compared below.
			if (!Strings.isBlank(segment)) {
				nonEmptySegments.add(segment);
			}
		}

		if (nonEmptySegments.isEmpty()) {
			return DefaultLink.INSTANCE;
		}

		if (Intrinsics.areEqual(nonEmptySegments.get(0), "settings")) {
			return SettingsLink.INSTANCE;
		}
		if (Intrinsics.areEqual(nonEmptySegments.get(0), "help")) {
			return HelpLink.INSTANCE;
		}

		if (Intrinsics.areEqual(nonEmptySegments.get(0), "app")) {
			// A missing or invalid second segment yields null, not DefaultLink.
			String element = (String) ListUtils.getOrNull(1, nonEmptySegments);
			if (element == null) return null;
			if (!DeepLinks.PACKAGE_NAME_PATTERN.matches(element)) element = null;
			if (element == null) return null;
			return new AppLink(element);
		}

		if (Intrinsics.areEqual(nonEmptySegments.get(0), "p")) {
			String element = (String) ListUtils.getOrNull(1, nonEmptySegments);
			if (element == null) return null;
			// Lowercased with Locale.ROOT before matching. For example, "ABC234" becomes "abc234",
			// which passes the pattern.
			element = element.toLowerCase(Locale.ROOT);
			if (!DeepLinks.CODE_PATTERN.matches(element)) element = null;
			if (element == null) return null;
			return new CodeLink(element);
		}

		return DefaultLink.INSTANCE;
	}
}
