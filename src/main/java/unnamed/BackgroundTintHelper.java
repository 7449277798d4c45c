/*
 * Keeps a view's background tint in step with its background drawable and reapplies the tint
 * whenever the background or the tint settings change. There are two tint sources: an internal
 * tint derived from the background resource id, and a support tint set by callers. When both
 * exist, applySupportBackgroundTint prefers the support tint. On API 21, and on later levels when
 * an internal tint exists, it first tries the tint list and mode the view reports through
 * ViewCompat. Every setter ends in applySupportBackgroundTint, so nothing is painted while the
 * view has no background.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundTintHelper {
  /**
   * View whose context, background and drawable state are read on each apply.
   */
  private final View view;

  private final AppCompatDrawableManager drawableManager;

  /**
   * Scratch holder reused by tintWithTmpInfo so applying a tint does not allocate each time.
   */
  private TintInfo tmpInfo;

  /**
   * Tint taken from the background resource; null when that resource has no tint list or when a
   * drawable was set directly.
   */
  private TintInfo internalBackgroundTint;

  /**
   * Tint from the public setters; once created it is never set back to null, so it keeps taking
   * priority over the internal tint.
   */
  private TintInfo supportBackgroundTint;

  /**
   * -1 means the background did not come from a known resource id.
   */
  private int backgroundResId = -1;

  public BackgroundTintHelper(View view) {
    this.view = view;
    drawableManager = AppCompatDrawableManager.get();
  }

  /**
   * The attributes are recycled in the finally block, so they are released even if a lookup
   * throws.
   */
  public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    StyledAttributes attributes = StyledAttributes.obtainStyledAttributes(this.view.getContext(), attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);

    try {
      if(attributes.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
        this.backgroundResId = attributes.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
        ColorStateList tint = DrawableUtils.getTintList(this.view.getContext(), this.backgroundResId);
        if(tint != null) {
          this.setInternalBackgroundTint(tint);
        }
      }

      if(attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
        // The XML tint goes to the view through ViewCompat, not into supportBackgroundTint, and is
        // read back later only by tintWithTmpInfo.
        ViewCompat.setBackgroundTintList(this.view, attributes.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
      }

      if(attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
        // The raw int is converted by parseTintMode, with -1 when the value cannot be read and
        // null as the fallback mode.
        ViewCompat.setBackgroundTintMode(this.view, DrawableUtils.parseTintMode(attributes.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
      }
    } finally {
      attributes.recycle();
    }

  }

  /**
   * With no drawable manager the internal tint is cleared. setInternalBackgroundTint already
   * applies the tint, so the tint is applied twice here.
   */
  public void setBackgroundResource(int resId) {
    this.backgroundResId = resId;
    ColorStateList tint = this.drawableManager != null?DrawableUtils.getTintList(this.view.getContext(), resId):null;
    this.setInternalBackgroundTint(tint);
    this.applySupportBackgroundTint();
  }

  /**
   * A drawable set directly has no resource id, so the id and the internal tint are reset; any
   * support tint still applies.
   */
  public void onSetBackgroundDrawable(Drawable background) {
    this.backgroundResId = -1;
    this.setInternalBackgroundTint(null);
    this.applySupportBackgroundTint();
  }

  /**
   * A null list is still recorded as an explicit list, because mHasTintList is set to true either
   * way.
   */
  public void setSupportBackgroundTintList(ColorStateList tint) {
    if(this.supportBackgroundTint == null) {
      this.supportBackgroundTint = new TintInfo();
    }

    this.supportBackgroundTint.mTintList = tint;
    this.supportBackgroundTint.mHasTintList = true;
    this.applySupportBackgroundTint();
  }

  public ColorStateList getSupportBackgroundTintList() {
    // Returns null both when no support tint exists and when only a mode was set.
    return this.supportBackgroundTint != null?this.supportBackgroundTint.mTintList:null;
  }

  public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
    if(this.supportBackgroundTint == null) {
      this.supportBackgroundTint = new TintInfo();
    }

    this.supportBackgroundTint.mTintMode = tintMode;
    this.supportBackgroundTint.mHasTintMode = true;
    this.applySupportBackgroundTint();
  }

  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return this.supportBackgroundTint != null?this.supportBackgroundTint.mTintMode:null;
  }

  /**
   * Precedence is: the view's own ViewCompat tint (only when skipBackgroundTint allows it and a
   * list or mode is set), then the support tint, then the internal tint.
   */
  public void applySupportBackgroundTint() {
    Drawable background = this.view.getBackground();
    if(background != null) {
      if(this.skipBackgroundTint() && this.tintWithTmpInfo(background)) {
        return;
      }

      if(this.supportBackgroundTint != null) {
        DrawableUtils.tintDrawable(background, this.supportBackgroundTint, this.view.getDrawableState());
      } else if(this.internalBackgroundTint != null) {
        DrawableUtils.tintDrawable(background, this.internalBackgroundTint, this.view.getDrawableState());
      }
    }

  }

  void setInternalBackgroundTint(ColorStateList tint) {
    if(tint != null) {
      if(this.internalBackgroundTint == null) {
        this.internalBackgroundTint = new TintInfo();
      }

      this.internalBackgroundTint.mTintList = tint;
      this.internalBackgroundTint.mHasTintList = true;
    } else {
      this.internalBackgroundTint = null;
    }

    this.applySupportBackgroundTint();
  }

  /**
   * On API 21 this is always true, above 21 it is true only with an internal tint, and below 21 it
   * is false. For example, SDK 23 with no internal tint gives false, so the view's own tint is not
   * tried.
   */
  private boolean skipBackgroundTint() {
    int sdk = Build.VERSION.SDK_INT;
    return sdk > Build.VERSION_CODES.LOLLIPOP?this.internalBackgroundTint != null:sdk == Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * Returns false without touching the drawable when the view reports neither a list nor a mode,
   * which lets the caller fall back to the stored tints.
   */
  private boolean tintWithTmpInfo(Drawable background) {
    if(this.tmpInfo == null) {
      this.tmpInfo = new TintInfo();
    }

    TintInfo info = this.tmpInfo;
    // Clearing is needed because the holder is reused; stale flags from an earlier call would
    // otherwise still be applied.
    info.clear();
    ColorStateList tintList = ViewCompat.getBackgroundTintList(this.view);
    if(tintList != null) {
      info.mHasTintList = true;
      info.mTintList = tintList;
    }

    PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode(this.view);
    if(mode != null) {
      info.mHasTintMode = true;
      info.mTintMode = mode;
    }

    if(!info.mHasTintList && !info.mHasTintMode) {
      return false;
    } else {
      DrawableUtils.tintDrawable(background, info, this.view.getDrawableState());
      return true;
    }
  }
}
