/*
 * Builds a dialog with no title or frame whose only content is the given image, centred in a
 * LinearLayout on a transparent, centred window. Every call to show() puts the dialog up and then
 * starts a new endless spin of that image.
 */
package com.melvoria.agrojay.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A progress dialog with no frame: the given image turns in the middle of the screen while a
 * request runs. It can't be cancelled by the user; the caller dismisses it.
 */
public class TransparentProgressDialog extends Dialog {

    private ImageView imageView;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        // Window features must be requested before setContentView adds the content, so this call
        // stays ahead of the layout code below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // With this set, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        // The pivots at 0.5 of the image's own size make it turn about its centre rather than its
        // top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The linear interpolator, endless repeat and 1000 ms duration give one full turn per
        // second at an even speed, with no slowing where one turn ends and the next begins.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        imageView.startAnimation(rotateAnimation);
    }
}
