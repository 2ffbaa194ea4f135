package com.almera.cyberdefense.particles;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.almera.cyberdefense.util.FunkyTextRenderer;

/** Particle that displays a moving word which gets fainter as it ages. */
public class WordParticle extends NewtonianParticle {

    protected Paint paint;

    protected String word = "";

    @Override
    public void init() {
        super.init();

        // init puts the word back at the origin, so callers must set the position after init.
        position.set(0, 0);
    }

    /**
     * @return the paint
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * @param paint the paint to set
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * @return the word
     */
    public String getWord() {
        return word;
    }

    /**
     * @param word the word to set
     */
    public void setWord(String word) {
        this.word = word;
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.Particle#step(int)
     */
    public void step(int milliseconds) {
        // Once age passes maxAge the word dies and no longer moves.
        age += milliseconds;

        if (maxAge != NO_MAX_AGE && age > maxAge) {
            alive = false;
        }
        else
            applyLawsOfMotion(milliseconds);
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.Particle#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        // Linear fade, clamped to 0..255. Example: age fraction 0.5 gives 127.
        int alpha = (int) (255 * (1 - getAgeFraction()));
        if (alpha < 0)
            alpha = 0;
        else if (alpha > 255)
            alpha = 255;
        // This changes the Paint given to setPaint, so particles sharing one Paint must each set
        // it before drawing.
        paint.setAlpha(alpha);

        // rect is reused for the text bounds. The text is centred on the position: bounds 40 by 10
        // at (100,50) draw from (80,55).
        paint.getTextBounds(word, 0, word.length(), rect);
        FunkyTextRenderer.renderShadowText(canvas, word, (int) (position.x - rect.width() / 2),
                (int) (position.y + rect.height() / 2), paint);
    }

}
