/*
 * Draws a baccarat bead plate from the table's flat list of result codes. updateTable lays the
 * codes out six per group in the inherited matrix and turns each one into an icon index with
 * convertValue. drawTile later paints each non-empty cell with the matching bitmap. init decodes
 * those bitmaps once per instance, and every constructor calls it.
 */
package com.renbevia.livecasino.views.baccarat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;

import java.util.List;

/**
 * Видимый класс къороткой статистикой шарикой для Бакарат
 * <p/>
 */

public class BeadPlateStatisticsView extends BaccaratStatisticsView {

    /**
     * Source rectangle sized to the first icon; drawTile samples every icon over this width and
     * height, so all icons are read over the first bitmap's bounds.
     */
    private Rect srcRect;
    /**
     * Indexed by the values convertValue returns; slots 0 to 11 hold the plain, p, b and bp
     * variants of the player, tie and banker beads.
     */
    private Bitmap[] iconImages;

    public BeadPlateStatisticsView(Context context) {
        super(context);
        init();
    }

    public BeadPlateStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BeadPlateStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // The null check limits decoding to one pass per instance, whichever constructor ran.
        if (iconImages == null) {
            iconImages = new Bitmap[13];
            iconImages[12] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bc_big_road_line);
            iconImages[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_player);
            iconImages[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_tie);
            iconImages[2] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_banker);
            iconImages[3] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_player_p);
            iconImages[4] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_tie_p);
            iconImages[5] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_banker_p);
            iconImages[6] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_player_b);
            iconImages[7] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_tie_b);
            iconImages[8] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_banker_b);
            iconImages[9] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_player_bp);
            iconImages[10] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_tie_bp);
            iconImages[11] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bead_plate_banker_bp);
            srcRect = new Rect(0, 0, iconImages[0].getWidth(),
                    iconImages[0].getHeight());
        }
    }

    /**
     * Отрисовать необходимый квадрат на поле с статистикой шарика
     */
    @Override
    protected void drawTile(Canvas canvas, int x, int y, float rectLeft, float rectTop, float rectRight, float rectBottom) {
        // -1 marks an empty cell, which is left unpainted.
        if (matrix[y][x] == -1) {
            return;
        }
        // Each side moves in by paddingSize so neighbouring beads keep a gap; the shared rect is
        // reused instead of allocating during drawing.
        rectLeft += paddingSize;
        rectTop += paddingSize;
        rectRight -= paddingSize;
        rectBottom -= paddingSize;
        rect.set(rectLeft, rectTop, rectRight, rectBottom);
        canvas.drawBitmap(iconImages[matrix[y][x]], srcRect, rect, null);
    }

    /**
     * Обновить информация о статистики и вызвать рисовку заново на канвасе
     *
     * @return - true если на столе поменялось состояние
     */
    @Override
    public boolean updateTable(BaccaratTable currentTable) {
        // Once loaded is set, a call that finds no change under the "BeadPlate" key rebuilds
        // nothing and returns false.
        if (!currentTable.isStatisticsChanged("BeadPlate") && loaded) return false;
        loaded = true;
        List<Integer> list = currentTable.getBeadPlate();
        // Entry i goes to matrix[i / 6][i % 6], so six entries share each first index; 14 entries
        // give 14 / 6 + 1 = 3, which covers indices 0 to 2, including the partial last group.
        clearMatrix(list.size() / 6 + 1);
        for (int i = 0; i < list.size(); i++) {
            int x = i % 6;
            int y = i / 6;
            matrix[y][x] = convertValue(list.get(i));
        }
        // requestLayout rather than only a redraw, since the number of groups may have changed.
        requestLayout();
        return true;
    }

    @Override
    protected boolean isDoubleRect() {
        return false;
    }


    /**
     * The last two digits (00, 01, 10 or 11) choose a base of 0, 3, 6 or 9, and the hundreds part
     * adds a one-based offset. For example, 201 has remainder 1 and base 3, giving 2 + 3 - 1 = 4,
     * the bead_plate_tie_p slot; 100 gives 0. Any other remainder keeps base 0.
     */
    private int convertValue(Integer value) {
        int type = 0;
        switch (value % 100) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 3;
                break;
            case 10:
                type = 6;
                break;
            case 11:
                type = 9;
                break;
        }
        return (value / 100 + type - 1);
    }
}
