// Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip, not served by
// Maven Central): shows a layout in a PopupWindow beside an anchor view, over an optional shade
// that blocks the screen beneath, and dismisses on the touches that its builder allows.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SimpleTooltip {

    private final Builder builder;
    private final PopupWindow popup;
    private PopupWindow shade;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        View content = LayoutInflater.from(builder.context).inflate(builder.contentLayout, null);
        int pad = Math.round(builder.padding);
        content.setPadding(pad, pad, pad, pad);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setFocusable(builder.focusable);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.animated) {
            popup.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }
        popup.setOnDismissListener(() -> {
            if (shade != null) {
                shade.dismiss();
            }
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss(this);
            }
        });
    }

    /** Shows the tooltip once the anchor is laid out in its window. */
    public void show() {
        View anchor = builder.anchorView;
        anchor.post(() -> {
            // This shade covers the whole screen, anchor included, while the library's overlay
            // leaves the anchor visible through a highlighted cut-out.
            if (builder.modal) {
                View cover = new View(builder.context);
                cover.setBackgroundColor(builder.transparentOverlay ? Color.TRANSPARENT : 0x99000000);
                cover.setOnClickListener(v -> {
                    if (builder.dismissOnOutsideTouch) {
                        dismiss();
                    }
                });
                shade = new PopupWindow(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                shade.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
            }
            View content = popup.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = content.getMeasuredWidth();
            int h = content.getMeasuredHeight();
            int centreX = (anchor.getWidth() - w) / 2;
            // This stub draws no arrow towards the anchor, while the library shows one by default.
            if (builder.gravity == Gravity.TOP) {
                popup.showAsDropDown(anchor, centreX, -anchor.getHeight() - h);
            } else {
                popup.showAsDropDown(anchor, centreX, 0);
            }
            if (builder.onShowListener != null) {
                builder.onShowListener.onShow(this);
            }
        });
    }

    public void dismiss() {
        popup.dismiss();
    }

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private int contentLayout;
        private float padding;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean modal;
        private boolean transparentOverlay = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean focusable;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** The layout shown inside the tooltip. */
        public Builder contentView(int layoutRes) {
            contentLayout = layoutRes;
            return this;
        }

        /** Padding in pixels around the content. */
        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        /** Gravity.TOP shows the tooltip above the anchor; any other value shows it below. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /** A modal tooltip lays a shade over the screen that takes the touches beneath. */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder onShowListener(OnShowListener listener) {
            onShowListener = listener;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        /**
         * build() checks nothing here, so an anchor view that was never set fails only later, in
         * show(); the library's build() throws IllegalArgumentException when the context or anchor
         * view is missing.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
