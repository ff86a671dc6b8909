/*
 * Draws the small road grid. updateTable rebuilds the inherited matrix from the table's column
 * lists via the base-class helpers and requests layout. drawTile scales one of two bitmaps,
 * decoded once in init, into each non-empty cell.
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
 * Видимый класс для статистики баккары для малой дороги
 */

public class SmallRoadStatisticsView extends BaccaratStatisticsView {

    /**
     * Two entries only: 0 is the banker bitmap, 1 the player bitmap; a non-empty cell with any
     * other value would index past the array.
     */
    private Bitmap[] iconImages;
    /**
     * Uses the banker icon's dimensions for both bitmaps.
     */
    private Rect srcRect;

    public SmallRoadStatisticsView(Context context) {
        super(context);
        init();
    }

    public SmallRoadStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallRoadStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (iconImages == null) {
            iconImages = new Bitmap[2];
            iconImages[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.small_road_banker);
            iconImages[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.small_road_player);
            srcRect = new Rect(0, 0, iconImages[0].getWidth(), iconImages[0].getHeight());
        }
    }

    /**
     * Отрисовать необходимый квадрат на поле со статистикой
     */
    @Override
    protected void drawTile(Canvas canvas, int x, int y, float rectLeft, float rectTop, float rectRight,
                            float rectBottom) {
        // Skips cells marked -1.
        if (matrix[y][x] == -1) {
            return;
        }
        // Pulls each edge in by paddingSize, then reuses rect as the destination for the scaled
        // icon.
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
        // Loads on the first call; after that, an unchanged "SmallRoad" statistic means no work
        // and a false result.
        if (!currentTable.isStatisticsChanged("SmallRoad") && loaded) return false;
        loaded = true;
        List<List<Integer>> data = currentTable.getSmallRoad();
        // Order matters: clearMatrix sizes from getColumnsCount(data) before fillColumns writes
        // the values.
        clearMatrix(getColumnsCount(data));
        fillColumns(data);
        requestLayout();
        return true;
    }

    @Override
    protected boolean isDoubleRect() {
        return true;
    }
}
