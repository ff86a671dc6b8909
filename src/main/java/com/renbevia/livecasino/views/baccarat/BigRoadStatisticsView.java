/*
 * Draws the big road grid. updateTable copies the table's nested column lists of numeric codes
 * into the inherited matrix. drawTile decodes each code with convertValue into a winner icon plus
 * optional natural and line overlays. init decodes the ten bitmaps and builds their three source
 * rectangles once per instance.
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

import java.util.Arrays;
import java.util.List;

/**
 * Видимый класс для статистики баккары для большой дороги
 */

public class BigRoadStatisticsView extends BaccaratStatisticsView {

    private Rect srcRect;
    /**
     * The natural overlay and the line marker get their own source rectangles, so each is sampled
     * over its own bitmap's size rather than the main icon's.
     */
    private Rect srcRectNatural;
    private Rect srcRectLine;
    /**
     * Slots 0 to 3 are banker images and slots 4 to 7 are player images, each group in the order
     * plain, b, p, bp, to match convertValue's base-plus-offset index. Slot 8 is the natural
     * overlay and slot 9 is the line marker.
     */
    private Bitmap[] iconImages;

    public BigRoadStatisticsView(Context context) {
        super(context);
        init();
    }

    public BigRoadStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigRoadStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (iconImages == null) {
            iconImages = new Bitmap[10];
            iconImages[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_banker);
            iconImages[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_banker_b);
            iconImages[2] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_banker_p);
            iconImages[3] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_banker_bp);
            iconImages[4] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_player);
            iconImages[5] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_player_b);
            iconImages[6] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_player_p);
            iconImages[7] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.big_road_player_bp);
            iconImages[8] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bc_big_road_natural);
            iconImages[9] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bc_big_road_line);
            srcRect = new Rect(0, 0, iconImages[0].getWidth(), iconImages[0].getHeight());
            srcRectNatural = new Rect(0, 0, iconImages[8].getWidth(), iconImages[8].getHeight());
            srcRectLine = new Rect(0, 0, iconImages[9].getWidth(), iconImages[9].getHeight());
        }
    }

    /**
     * Отрисовать необходимый квадрат на поле со статистикой
     */
    @Override
    protected void drawTile(Canvas canvas, int x, int y, float rectLeft, float rectTop, float rectRight, float rectBottom) {
        // -1 means the cell is empty; nothing is drawn.
        if (matrix[y][x] == -1) {
            return;
        }
        rectLeft += paddingSize;
        rectTop += paddingSize;
        rectRight -= paddingSize;
        rectBottom -= paddingSize;
        rect.set(rectLeft, rectTop, rectRight, rectBottom);
        // Cells hold raw codes; flags is {natural, line, icon index}.
        int flags[] = convertValue(matrix[y][x]);
        // The natural overlay is painted first so the winner icon lands on top of it.
        if (flags[0] != 0) {
            canvas.drawBitmap(iconImages[8], srcRectNatural, rect, null);
        }
        canvas.drawBitmap(iconImages[flags[2]], srcRect, rect, null);
        // The line marker gets a box twice the marker bitmap's size at the top-right of the inset
        // cell, then moves paddingSize further left and down. This reassigns rect, so it must come
        // after the main icon is drawn.
        if (flags[1] != 0) {
            rect.set(rectRight - srcRectLine.width() * 2, rectTop, rectRight, rectTop + srcRectLine.height() * 2);
            rect.offset(-paddingSize, paddingSize);
            canvas.drawBitmap(iconImages[9], srcRectLine, rect, null);
        }
    }

    /**
     * Обновить информация о статистики и вызвать рисовку заново на канвасе
     *
     * @return - true если на столе поменялось состояние
     */
    @Override
    public boolean updateTable(BaccaratTable currentTable) {
        // After the first load, a call that finds no change under "BigRoad" returns false without
        // rebuilding.
        if (!currentTable.isStatisticsChanged("BigRoad") && loaded) return false;
        loaded = true;
        List<List<Integer>> data = currentTable.getBigRoad();
        // clearMatrix gets the column count before fillColumns stores the codes; the codes are
        // decoded only when drawn.
        clearMatrix(getColumnsCount(data));
        fillColumns(data);
        requestLayout();
        return true;
    }

    private int[] splitNumbers(int value) {
        String[] digits = Integer.toString(value).split("(?!^)");
        int sourceArray[] = new int[digits.length];
        for (int p = 0; p < sourceArray.length; p++) {
            sourceArray[p] = Integer.parseInt(digits[p]);
        }
        return sourceArray;
    }

    @SuppressWarnings("ManualArrayCopy")
    private int[] parseFlags(int flags[]) {
        int dest[] = new int[10];
        Arrays.fill(dest, -2);
        for (int i = 0; i < flags.length; i++) {
            dest[i] = flags[i];
        }
        return dest;
    }

    private int getZeroesCount(int flags[]) {
        int count = 0;
        for (int i : flags) {
            if (i == 0) count++;
        }
        return count;
    }

    @Override
    protected boolean isDoubleRect() {
        return false;
    }


    // Returns {natural flag, line flag, icon index}
    private int[] convertValue(Integer value) {
        int[] array = new int[3];
        String stringValue = value.toString();
        array[0] = Integer.valueOf(stringValue.substring(3, 4)); //Is natural
        array[1] = Integer.valueOf(stringValue.substring(4)); //Is line
        int winPos = Integer.valueOf(stringValue.substring(0, 1));
        int winner = 0;
        if (winPos == 1) {
            winner = 4;
        }
        // Taking the first three digits modulo 100 leaves only digits 2 and 3.
        int key = Integer.valueOf(stringValue.substring(0, 3));
        switch (key % 100) {
            case 0:
                break;
            case 1:
                winner += 1;
                break;
            case 10:
                winner += 2;
                break;
            case 11:
                winner += 3;
                break;
        }
        array[2] = winner;
        return array;
    }

}
