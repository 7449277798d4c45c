package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.appcompat.R;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageHelper {
    private final ImageView imageView;
    private TintInfo imageTint;
    private TintInfo internalTint;
    private TintInfo tmpInfo;

    public AppCompatImageHelper(ImageView view) {
        this.imageView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        StyledAttributes a = StyledAttributes.obtainStyledAttributes(this.imageView.getContext(), attrs,
                R.styleable.AppCompatImageView, defStyleAttr, 0);
        try {
            ColorStateList tint;
            Drawable drawable = this.imageView.getDrawable();
            if (drawable == null) {
                int id = a.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (id != -1 && (drawable = AppCompatResources.getDrawable(this.imageView.getContext(), id)) != null) {
                    this.imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable);
            }

            if (a.hasValue(R.styleable.AppCompatImageView_tint)) {
                tint = a.getColorStateList(R.styleable.AppCompatImageView_tint);
                ImageViewCompat.setImageTintList(imageView, tint);
            }

            if (a.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                PorterDuff.Mode tintMode = DrawableUtils.parseTintMode(a.getInt(R.styleable.AppCompatImageView_tintMode, -1), null);
                ImageViewCompat.setImageTintMode(imageView, tintMode);
            }

        } finally {
            a.recycle();
        }
    }

    public void setImageResource(int resId) {
        if (resId != 0) {
            Drawable d = AppCompatResources.getDrawable(this.imageView.getContext(), resId);
            if (d != null) {
                DrawableUtils.fixDrawable(d);
            }
            this.imageView.setImageDrawable(d);
        } else {
            this.imageView.setImageDrawable(null);
        }

        applySupportImageTint();
    }

    public boolean hasOverlappingRendering() {
        Drawable background = this.imageView.getBackground();
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(background instanceof RippleDrawable);
    }

    public void setImageTintList(ColorStateList tint) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }

        this.imageTint.mTintList = tint;
        this.imageTint.mHasTintList = true;
        this.applySupportImageTint();
    }

    public ColorStateList getImageTintList() {
        return this.imageTint != null ? this.imageTint.mTintList : null;
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }

        this.imageTint.mTintMode = tintMode;
        this.imageTint.mHasTintMode = true;
        this.applySupportImageTint();
    }

    public PorterDuff.Mode getImageTintMode() {
        return this.imageTint != null ? this.imageTint.mTintMode : null;
    }

    public void applySupportImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }

        if (drawable != null) {
            if (this.hasInternalTint() && this.applyCompatTint(drawable)) {
                return;
            }

            if (this.imageTint != null) {
                DrawableUtils.tintDrawable(drawable, this.imageTint, this.imageView.getDrawableState());
            } else if (this.internalTint != null) {
                DrawableUtils.tintDrawable(drawable, this.internalTint, this.imageView.getDrawableState());
            }
        }

    }

    private boolean hasInternalTint() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP : this.internalTint != null;
    }

    private boolean applyCompatTint(Drawable drawable) {
        if (this.tmpInfo == null) {
            this.tmpInfo = new TintInfo();
        }

        TintInfo info = this.tmpInfo;
        info.clear();
        ColorStateList tintList = ImageViewCompat.getImageTintList(this.imageView);
        if (tintList != null) {
            info.mHasTintList = true;
            info.mTintList = tintList;
        }

        PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.imageView);
        if (tintMode != null) {
            info.mHasTintMode = true;
            info.mTintMode = tintMode;
        }

        if (!info.mHasTintList && !info.mHasTintMode) {
            return false;
        } else {
            DrawableUtils.tintDrawable(drawable, info, this.imageView.getDrawableState());
            return true;
        }
    }
}
