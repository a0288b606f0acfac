/*
 * Cuts the corner with a single straight diagonal segment.
 */
package app.ui.shapes;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class CircleEdgeTreatment extends CornerTreatment {

    @Override // G6.b_2
    public final void getCornerPath(ShapePath shapePath, float angle, float f, float f2) {
        shapePath.reset(0.0f, f * f2, 180.0f, 90.0f);
        double d = f2;
        double d2 = f;
        // Both ends sit f*f2 from the corner, since sin 90° is 1 and sin 0° is 0; f=20 and f2=0.5
        // run from (0,10) to (10,0).
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * d * d2), (float) (Math.sin(Math.toRadians(0.0f)) * d * d2));
    }
}
