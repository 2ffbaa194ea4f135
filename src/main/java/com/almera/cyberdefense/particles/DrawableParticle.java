package com.almera.cyberdefense.particles;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Drawable particle.  Draws a drawable that fades out as it ages. */
public class DrawableParticle extends NewtonianParticle {

    protected Drawable image;

    /** Standard constructor. */
    public DrawableParticle() {
        // draw needs rect, and it needs an image set through setImage.
        rect = new Rect();
        init();
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.Particle#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        rect.set((int) position.x - halfSize, (int) position.y - halfSize, (int) position.x
                + halfSize, (int) position.y + halfSize);
        // Fades linearly with age. At age fraction 0.25 this gives 191. The clamp covers fractions
        // outside 0..1, such as age past maxAge.
        int alpha = (int) (255 * (1 - getAgeFraction()));
        if (alpha < 0)
            alpha = 0;
        else if (alpha > 255)
            alpha = 255;

        image.setBounds(rect);
        image.setAlpha(alpha);
        image.draw(canvas);
    }

    /**
     * @return the image
     */
    public Drawable getImage() {
        return image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(Drawable image) {
        this.image = image;
    }

}
