/*
 * Shared state behind a shape drawable: its shape, colors, tint, stroke, scale, alpha, translation
 * rates and shadow settings, held as a Drawable.ConstantState so drawables built from one state
 * match. The first constructor sets only the shape and keeps the field defaults. The copy
 * constructor takes every field from another state. Subclasses must supply newDrawable, which
 * ConstantState leaves abstract.
 */
package app.ui.shapes;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.ui.shapes.g_2;
*/
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeAppearanceModel shapeAppearance;
    public Rect bounds = null;
    /**
     * Scale and strokeWidthScale start at 1, which leaves sizes unchanged.
     */
    public float scale = 1.0f;
    public float strokeWidthScale = 1.0f;
    /**
     * Alpha runs from 0 to 255, and 255 is fully opaque.
     */
    public int alpha = 255;
    public float translationXRate = 0.0f;
    public float translationYRate = 0.0f;
    public float translationZRate = 0.0f;
    /**
     * The default style both fills and strokes the shape.
     */
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList rippleColor = null;
    public ColorStateList textColor = null;
    /**
     * SRC_IN keeps the tint only where the drawable has pixels.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ElevationOverlayProvider elevationOverlay;
    /**
     * It has no initializer, so the first constructor leaves it at 0.
     */
    public float shadowElevation;

    public int shadowExtendedStartWidth = 0;
    public int shadowExtendedWidth = 0;
    public int shadowExtendedEndWidth = 0;
    public int shadowExtendedEndHeight = 0;
    public boolean clearMaskAfterShadow = false;

    public ShapeDrawableState(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        this.elevationOverlay = null;
    }

    /**
     * The colors, the shape model and the elevation overlay are copied by reference, so both
     * states share those objects.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.shapeAppearance = shapeDrawableState.shapeAppearance;
        this.elevationOverlay = shapeDrawableState.elevationOverlay;
        this.shadowElevation = shapeDrawableState.shadowElevation;
        this.fillColor = shapeDrawableState.fillColor;
        this.strokeColor = shapeDrawableState.strokeColor;
        this.tintMode = shapeDrawableState.tintMode;
        this.textColor = shapeDrawableState.textColor;
        this.alpha = shapeDrawableState.alpha;
        this.strokeWidthScale = shapeDrawableState.strokeWidthScale;
        this.shadowExtendedEndWidth = shapeDrawableState.shadowExtendedEndWidth;
        this.shadowExtendedStartWidth = shapeDrawableState.shadowExtendedStartWidth;
        this.clearMaskAfterShadow = shapeDrawableState.clearMaskAfterShadow;
        this.scale = shapeDrawableState.scale;
        this.translationXRate = shapeDrawableState.translationXRate;
        this.translationYRate = shapeDrawableState.translationYRate;
        this.translationZRate = shapeDrawableState.translationZRate;
        this.shadowExtendedEndHeight = shapeDrawableState.shadowExtendedEndHeight;
        this.shadowExtendedWidth = shapeDrawableState.shadowExtendedWidth;
        this.rippleColor = shapeDrawableState.rippleColor;
        this.paintStyle = shapeDrawableState.paintStyle;
        // Bounds get their own Rect, so later changes to one state's bounds don't move the
        // other's; a null source leaves bounds null.
        if (shapeDrawableState.bounds != null) {
            this.bounds = new Rect(shapeDrawableState.bounds);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        g_2 shapeFillDrawable = new g_2(this);
        shapeFillDrawable.e = true;
        return shapeFillDrawable;
    }
    */
}
