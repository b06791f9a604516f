/*
 * Turns window-extension layout data into a LayoutInfo made of FoldFeature values. mapWindowLayout
 * picks a MetricsCalculator and a DensityHelper by SDK level and computes the window metrics for
 * the context. It passes them with the layout info to mapLayoutInfo, which keeps only the
 * FoldingFeature entries that mapFoldingFeature accepts. mapFoldingFeature maps the type and state
 * codes and rejects features that are empty, that span the window in neither direction, or that
 * cover all of it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Objects;

public abstract class FoldingFeatureMapper {
    public static FoldFeature mapFoldingFeature(WindowMetricsInfo windowMetrics, FoldingFeature foldingFeature) {
        FeatureType orientation;
        FeatureState state;
        windowMetrics.getClass();
        foldingFeature.getClass();
        // Type codes 1 and 2 become FOLD and HINGE. Any other type, or any state other than 1
        // (FLAT) or 2 (HALF_OPENED), drops the feature by returning null.
        switch (foldingFeature.getType()) {
            case 1:
                orientation = FeatureType.FOLD;
                break;
            case 2:
                orientation = FeatureType.HINGE;
                break;
            default:
                return null;
        }
        switch (foldingFeature.getState()) {
            case 1:
                state = FeatureState.FLAT;
                break;
            case 2:
                state = FeatureState.HALF_OPENED;
                break;
            default:
                return null;
        }
        Bounds featureBounds = new Bounds(Objects.requireNonNull(foldingFeature.getBounds()));
        // The window bounds are turned into a Rect so their width and height can be compared with
        // the feature's.
        Rect rectC = windowMetrics.bounds.toRect();
        // An empty feature is ignored
        if (featureBounds.height() == 0 && featureBounds.width() == 0) {
            return null;
        }
        // The feature has to span the whole width or the whole height of the window
        if (featureBounds.width() != rectC.width() && featureBounds.height() != rectC.height()) {
            return null;
        }
        if (featureBounds.width() < rectC.width() && featureBounds.height() < rectC.height()) {
            return null;
        }
        // A feature covering the whole window is not reported
        if (featureBounds.width() != rectC.width() || featureBounds.height() != rectC.height()) {
            return new FoldFeature(new Bounds(Objects.requireNonNull(foldingFeature.getBounds())), orientation, state);
        }
        return null;
    }

    public static LayoutInfo mapLayoutInfo(WindowMetricsInfo windowMetrics, WindowLayoutInfo windowLayoutInfo) {
        windowMetrics.getClass();
        Iterable<DisplayFeature> displayFeatures = windowLayoutInfo.getDisplayFeatures();
        displayFeatures.getClass();
        ArrayList arrayList = new ArrayList();
        // Non-folding features and rejected ones are skipped, the order of the rest is kept, and
        // the list may end up empty.
        for (DisplayFeature displayFeature : displayFeatures) {
            FoldFeature feature = null;
            if (displayFeature instanceof FoldingFeature) {
                feature = mapFoldingFeature(windowMetrics, (FoldingFeature) displayFeature);
            }
            if (feature != null) {
                arrayList.add(feature);
            }
        }
        return new LayoutInfo(arrayList);
    }

    public static LayoutInfo mapWindowLayout(Context context, WindowLayoutInfo windowLayoutInfo) {
        MetricsCalculator calculator = LegacyCalculators.base;
        MetricsCalculator api34Calculator = Api34Support.calculator;
        int sdkInt = Build.VERSION.SDK_INT;
        DensityHelper densityHelper;
        // Api34Support's density helper is used from SDK 34 on, and the legacy helper below that.
        if (sdkInt >= 34) {
            densityHelper = Api34Support.densityHelper;
        } else {
            densityHelper = ComposeNodeKeys.legacyDensityHelper;
        }
        Integer[] numArr = {1, 2, 4, 8, 16, 32, 64, 128};
        FlowUtils.asList(numArr);
        MetricsCalculator api30Calculator = Api30Calculator.INSTANCE;
        // From SDK 30 any Context works, with the API 34 calculator from 34 on and the API 30 one
        // otherwise, both through computeForContext.
        if (sdkInt >= 30) {
            if (sdkInt >= 34) {
                calculator = api34Calculator;
            } else if (sdkInt >= 30) {
                calculator = api30Calculator;
            }
            return mapLayoutInfo(calculator.computeForContext(context, densityHelper), windowLayoutInfo);
        }
        // Only SDK 29 reaches this branch, and only with an Activity; calculator therefore stays
        // LegacyCalculators.base and uses computeForActivity.
        if (sdkInt >= 29 && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (sdkInt >= 34) {
                calculator = api34Calculator;
            } else if (sdkInt >= 30) {
                calculator = api30Calculator;
            }
            return mapLayoutInfo(calculator.computeForActivity(activity, densityHelper), windowLayoutInfo);
        }
        // Below SDK 29, or on 29 without an Activity, the call goes to failUnsupported, and null
        // is returned if that call returns.
        Assertions.failUnsupported("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
        return null;
    }
}
