/*
 * Draws a row of five vector-drawable stars and lets the user pick a rating from 0 to 5 by
 * touching or dragging across the view. The constructor reads sizes, spacing, starting rating and
 * ten star drawables from layout attributes; onMeasure then replaces the star size with one of
 * four fixed sizes, onSizeChanged places the star centres, and onDraw paints a default star at
 * each centre with a selected star over the filled ones. onTouchEvent turns the touch x into
 * partialRating and rating, which onDraw reads, and reports to a PlaybackCallback: onPlay when the
 * rating changes mid-drag, onSeek on release or setRating, onPause on cancel.
 */
package com.wa.status.app.downloader.photo.video.status.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.wa.status.app.downloader.photo.video.status.R;

import app.dialog.PlaybackCallback;


import logging.AppLogger;

    public class RatingView extends View {
    /**
     * While true, onDraw overlays selected stars; set by touches and setRating, cleared only by
     * ACTION_CANCEL.
     */
    public boolean touching;
    /**
     * One fifth of the whole view width, used to turn a touch x into a rating.
     */
    public float stepWidth;
    /**
     * Unrounded rating in 0..5; onDraw fills every star whose index is at most this value.
     */
    public float partialRating;
    public PlaybackCallback listener;
    /**
     * lastTouchRating holds the rating already reported through onPlay in the current gesture,
     * reset to 0 on release or cancel.
     */
    public int rating, lastTouchRating = 0;

    public PointF[] starCenters;
    public int starWidth, starHeight, starSpacing;
    /** The star size the layout declared, from which every measure pass picks the device size. */
    private int declaredStarWidth, declaredStarHeight;
    /**
     * Index i is the unselected drawable for star i; selectedStars is indexed by rounded rating
     * minus one, not by star position.
     */
    public VectorDrawableCompat[] defaultStars;
    public VectorDrawableCompat[] selectedStars;

    public boolean enabled;

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rating = 0;
        touching = false;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatingView, 0, 0);

            try {
                // Attributes are read by position in the RatingView styleable: sizes default to
                // 140 px, spacing to 0 and enabled to true.
                starWidth = typedArray.getDimensionPixelSize(14, 140);
                starHeight = typedArray.getDimensionPixelSize(13, 140);
                starSpacing = typedArray.getDimensionPixelSize(11, 0);
                enabled = typedArray.getBoolean(10, true);
                rating = typedArray.getInt(12, 0);

                int defaultStar = typedArray.getResourceId(0, R.drawable.default_rate1);
                int defaultStar1 = typedArray.getResourceId(1, R.drawable.default_rate1);
                int defaultStar2 = typedArray.getResourceId(2, R.drawable.default_rate1);
                int defaultStar3 = typedArray.getResourceId(3, R.drawable.default_rate1);
                int defaultStar4 = typedArray.getResourceId(4, R.drawable.default_rate1);

                int selectedStar = typedArray.getResourceId(5, R.drawable.rate1);
                int selectedStar1 = typedArray.getResourceId(6, R.drawable.rate1);
                int selectedStar2 = typedArray.getResourceId(7, R.drawable.rate1);
                int selectedStar3 = typedArray.getResourceId(8, R.drawable.rate1);
                int selectedStar4 = typedArray.getResourceId(9, R.drawable.rate1);

                defaultStars = new VectorDrawableCompat[]{
                        VectorDrawableCompat.create(getResources(), defaultStar, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), defaultStar1, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), defaultStar2, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), defaultStar3, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), defaultStar4, getContext().getTheme())
                };
                selectedStars = new VectorDrawableCompat[]{
                        VectorDrawableCompat.create(getResources(), selectedStar, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), selectedStar1, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), selectedStar2, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), selectedStar3, getContext().getTheme()),
                        VectorDrawableCompat.create(getResources(), selectedStar4, getContext().getTheme())
                };

                // A size of 0 from the layout falls back to the first default drawable's intrinsic
                // size.
                if (starWidth == 0)
                    starWidth = defaultStars[0].getIntrinsicWidth();
                if (starHeight == 0)
                    starHeight = defaultStars[0].getIntrinsicHeight();
                declaredStarWidth = starWidth;
                declaredStarHeight = starHeight;
            }catch (Exception e){
                AppLogger.log("RatingView init Exception:"+e.getMessage());
            }finally {
                typedArray.recycle();
            }
        }

        starCenters = new PointF[5];
        for (int i = 0; i < 5; i++) {
            starCenters[i] = new PointF();
        }

        // A non-zero starting rating goes through setRating so it is drawn as selected; no
        // listener is set yet, so nothing is notified.
        if (rating != 0)
            setRating(rating);
    }
    public final void drawStar(Canvas canvas, VectorDrawableCompat star) {
        canvas.save();
        // The caller has already translated to the star's centre, so shifting back by half the
        // size centres the drawable on that point.
        canvas.translate(-starWidth / 2, -starHeight / 2);
        star.setBounds(0, 0, starWidth, starHeight);
        star.draw(canvas);
        canvas.restore();
    }


    public int getRating() {
        return rating;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 5; i++) {
            PointF starCenter = starCenters[i];
            canvas.save();
            canvas.translate(starCenter.x, starCenter.y);
            drawStar(canvas, defaultStars[i]);
            // Every filled star uses the same selected drawable, picked by the rounded-up rating.
            // Example: partialRating 2.4 fills stars 0, 1 and 2 (i <= 2.4), and ceil gives 3, so
            // selectedStars[2] is drawn on all three.
            if (touching && i <= partialRating) {
                int filledCount = (int) Math.ceil(partialRating);
                if (filledCount > 0)
                    drawStar(canvas, selectedStars[filledCount - 1]);
            }
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size starts from the declared star size, not starWidth, so a repeat measure pass
        // does not feed back the size it chose before; the measure specs are not consulted.
        int minw = (declaredStarWidth * 5 + (starSpacing * 4)) + getPaddingLeft() + getPaddingRight();
        int minh = declaredStarHeight + getPaddingTop() + getPaddingBottom();

        Log.d("Testing", "onMeasure: w : "+minw+" h :" +minh);

        // The declared total picks a fixed star size. Example: declared 140x140 with no spacing or
        // padding gives 700x140, in the first band, so stars become 70 px and the view measures
        // 350x70. Totals between bands, such as a width of exactly 850 or a height of exactly 170,
        // match no branch and keep the current star size.
        if (minw <= 776 && minh <= 156) {
            Log.d("Testing", "onMeasure: lower");
            starWidth = 70;
            starHeight = 70;
            minw = (starWidth * 5 + (starSpacing * 4)) + getPaddingLeft() + getPaddingRight();
            minh = starHeight + getPaddingTop() + getPaddingBottom();
        }
        else if (minw > 776 && minw <= 800 && minh > 156 && minh <= 160) {
            // infinix
            Log.d("Testing", "onMeasure: Infinix");
            starWidth = 100;
            starHeight = 100;
            minw = (starWidth * 5 + (starSpacing * 4)) + getPaddingLeft() + getPaddingRight();
            minh = starHeight + getPaddingTop() + getPaddingBottom();
        }
        else if (minw > 800 && minw < 850 && minh > 160 && minh < 170) {
            // samsung
            Log.d("Testing", "onMeasure: samsung");
            starWidth = 140;
            starHeight = 140;
            minw = (starWidth * 5 + (starSpacing * 4)) + getPaddingLeft() + getPaddingRight();
            minh = starHeight + getPaddingTop() + getPaddingBottom();
        }
        else if (minw > 850 && minh > 170) {
            // pixels
            Log.d("Testing", "onMeasure: pixel");
            starWidth = 170;
            starHeight = 170;
            minw = (starWidth * 5 + (starSpacing * 4)) + getPaddingLeft() + getPaddingRight();
            minh = starHeight + getPaddingTop() + getPaddingBottom();
        }

        Log.d("Testing", "onMeasure: w : "+minw+" h : "+minh);

        setMeasuredDimension(minw, minh);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Touches map by equal fifths of the full width, padding included, while stars are drawn
        // at starWidth plus spacing, so the two line up only when the stars fill the width.
        stepWidth = w / 5.0f;

        float startX = 0;
        // Padding goes before the first star and spacing before each later one. Example: starWidth
        // 70, spacing 10, no padding gives centres at 35, 115, 195, 275 and 355.
        for (int i = 0; i < 5; i++) {
            float starCenterY = getHeight() / 2;
            float starCenterX = startX + starWidth / 2;
            startX += starWidth;
            if (i > 0) {
                starCenterX += starSpacing;
                startX += starSpacing;
            } else {
                starCenterX += getPaddingLeft();
                startX += getPaddingLeft();
            }
            starCenters[i].set(starCenterX, starCenterY);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and does not consume the gesture.
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // x is clamped to 0..5 steps and rounded up. Example: width 350 gives stepWidth
                // 70, so x 150 gives 2.14 and rating 3.
                partialRating = (float) Math.min(Math.max(event.getX() / stepWidth, 0), 5);
                rating = (int) Math.ceil(partialRating);
                // onPlay fires only when the rounded rating changes during a drag, not on every
                // move.
                if (listener != null && rating != lastTouchRating) {
                    lastTouchRating = rating;
                    listener.onPlay();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Clearing lastTouchRating lets the next gesture report onPlay even for the same
                // rating; touching stays true so the chosen stars remain drawn.
                lastTouchRating = 0;
                if (listener != null) {
                    listener.onSeek((int)Math.ceil(partialRating));
                }
                rating = (int) Math.ceil(partialRating);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel hides the selected overlay but leaves rating at its last computed value.
                touching = false;
                lastTouchRating = 0;
                if (listener != null) {
                    listener.onPause();
                }
                invalidate();
                break;
            default:
                invalidate();
                break;
        }

        // Returning true is what keeps MOVE and UP events arriving after DOWN.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // isEnabled and onTouchEvent read this field, so it is kept in step with the superclass
        // state.
        this.enabled = enabled;
        super.setEnabled(enabled);
    }

    public void setOnRatingSliderChangeListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        if (rating < 0 || rating > 5)
            throw new IndexOutOfBoundsException("Rating must be between 0 and 5");

        this.rating = rating;
        // Subtracting 0.1 makes onDraw fill exactly rating stars while ceil still gives rating
        // back. Example: 3 becomes 2.9, filling indices 0 to 2 with selectedStars[2]; 0 becomes
        // -0.1 and fills none.
        this.partialRating = (float) (rating - 0.1);
        touching = true;
        invalidate();
        // Unlike a release, this notifies onSeek whenever a listener is set, even if the rating
        // did not change.
        if (listener != null) {
            listener.onSeek(rating);
        }
    }

}
