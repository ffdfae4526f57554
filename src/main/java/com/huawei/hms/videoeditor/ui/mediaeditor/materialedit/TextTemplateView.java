package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.common.EditorHolder;

/**
 * The box drawn around a material on the preview. Its tag is the asset's UUID.
 */
class TextTemplateView extends View {
    private final Paint paint = new Paint();

    TextTemplateView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /**
     * Shows or hides the box; dashed or solid, white when the material can be edited, else yellow;
     * the frame is drawn only while selected.
     */
    void setBoxState(boolean visible, boolean dashed, boolean editable, boolean selected) {
        setVisibility(visible ? VISIBLE : GONE);
        paint.setPathEffect(dashed ? new DashPathEffect(new float[] {12, 8}, 0) : null);
        paint.setColor(editable ? Color.WHITE : Color.YELLOW);
        setSelected(selected);
        invalidate();
    }

    /**
     * Places the box over the asset: render pixels scaled to fit the preview, centred in it.
     */
    void setBoxBounds(RectF rect, SizeF size, float rotation) {
        View preview = (View) getParent();
        HuaweiVideoEditor.RenderManager render = EditorHolder.getInstance().getEditor().getRenderManager();
        float scale = Math.min((float) preview.getWidth() / render.getWidth(), (float) preview.getHeight() / render.getHeight());
        float width = size.getWidth() * scale;
        float height = size.getHeight() * scale;
        setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height));
        setX(preview.getWidth() / 2f + (rect.centerX() - render.getWidth() / 2f) * scale - width / 2);
        setY(preview.getHeight() / 2f + (rect.centerY() - render.getHeight() / 2f) * scale - height / 2);
        setRotation(rotation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
