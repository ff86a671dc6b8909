/*
 * Abstract grid that draws a baccarat road as six rows of square tiles of height/6 each, at least
 * 16 columns wide, growing as matrix gains columns. Subclasses rebuild matrix in updateTable with
 * clearMatrix and fillColumns, then paint each cell in drawTile. isDoubleRect chooses between
 * separate single tiles and background blocks of 2x2 tiles.
 */
package com.renbevia.livecasino.views.baccarat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.utils.UtilsDevice;

import java.util.Arrays;
import java.util.List;

public abstract class BaccaratStatisticsView extends View {

    private float roundSize;
    protected float marginSize;
    protected float paddingSize;
    protected float textSize;

    protected Paint textPaint;
    private Paint tilePaint;
    protected final RectF rect = new RectF();

    protected boolean loaded;

    /**
     * Fixed row count, which also sets tile size as height divided by rows.
     */
    protected final int rows = 6;

    /**
     * Indexed [column][row], with -1 marking an empty cell. It stays empty until clearMatrix runs.
     */
    protected int[][] matrix = new int[0][0];

    private final int minColumns = 16;

    public BaccaratStatisticsView(Context context) {
        super(context);
        init();
    }

    public BaccaratStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaccaratStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    abstract public boolean updateTable(BaccaratTable table);

    abstract protected void drawTile(Canvas canvas, int iRow, int iColumn, float l, float t, float r, float b);

    private void init() {
        roundSize = UtilsDevice.dpToPx(getContext(), 0);
        marginSize = UtilsDevice.dpToPx(getContext(), 1);
        paddingSize = UtilsDevice.dpToPx(getContext(), 2);
        textSize = UtilsDevice.spToPx(getContext(), 12);


        tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tilePaint.setStyle(Paint.Style.FILL);
        tilePaint.setColor(Color.parseColor("#cdcdcd"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int tileSize = height / rows;

        int columns = getColumnsCount();
        int width = tileSize * Math.max(columns, minColumns);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getMeasuredHeight();
        int tileSize = h / rows;

        // Columns past matrix.length, up to the minimum of 16, get only a background so that the
        // grid keeps its shape.
        int maxColumns = Math.max(matrix.length, minColumns);
        for (int iRow = 0; iRow < rows; iRow++) {
            for (int iColumn = 0; iColumn < maxColumns; iColumn++) {
                float l = iColumn * tileSize;
                float t = iRow * tileSize;
                float r = l + tileSize;
                float b = t + tileSize;
                if (isDoubleRect()) {
                    // One background is drawn per 2x2 block, from each even row and even column,
                    // two tiles wide and high minus one margin.
                    if (iRow % 2 == 0 && iColumn % 2 == 0) {
                        rect.set(l, t, l + 2 * tileSize - marginSize, t + 2 * tileSize - marginSize);
                        canvas.drawRoundRect(rect, roundSize, roundSize, tilePaint);
                    }

                    if (iColumn < matrix.length) {
                        // Each cell is inset by the margin only on the sides that face the block
                        // edge. This keeps the four cells of a block touching and inside its
                        // background.
                        if (iRow % 2 == 0) {
                            if (iColumn % 2 == 0) {
                                drawTile(canvas, iRow, iColumn, l + marginSize, t + marginSize, r, b);
                            } else {
                                drawTile(canvas, iRow, iColumn, l, t + marginSize, r - marginSize, b);
                            }
                        } else if (iColumn % 2 == 0) {
                            drawTile(canvas, iRow, iColumn, l + marginSize, t, r, b - marginSize);
                        } else {
                            drawTile(canvas, iRow, iColumn, l, t, r - marginSize, b - marginSize);
                        }
                    }
                } else {
                    // Half a margin on each side leaves a full margin between neighbouring tiles.
                    float dr = marginSize / 2;
                    rect.set(l + dr, t + dr, r - dr, b - dr);
                    canvas.drawRoundRect(rect, roundSize, roundSize, tilePaint);

                    if (iColumn < matrix.length) {
                        drawTile(canvas, iRow, iColumn, l + dr, t + dr, r - dr, b - dr);
                    }
                }
            }
        }
    }

    /**
     * The -1 fill is the empty marker that getFreeRowIndex and drawTile implementations rely on.
     */
    protected void clearMatrix(int columns) {
        matrix = new int[columns][rows];
        for (int i = 0; i < matrix.length; i++) {
            Arrays.fill(matrix[i], -1);
        }
    }

    /**
     * Gives a bound on the columns that fillColumns can reach: at least one per list, and list j
     * with n entries counted as reaching j+n. For example, sizes [3, 8] give max(2, 3, 9)=9.
     */
    protected int getColumnsCount(List<List<Integer>> allLists){
        int max = allLists.size();
        for (int j = 0; j < allLists.size(); j++) {
            max = Math.max(max, allLists.get(j).size() + j);
        }
        return max;
    }

    /**
     * Returns the first taken row in the column, or rows if the column is empty. For a column
     * [-1,-1,5,-1,-1,-1] it returns 2.
     */
    protected int getFreeRowIndex(final int[][] matrix, final int column) {
        for (int i = 0; i < rows; i++) {
            if (matrix[column][i] != -1) {
                return i;
            }
        }
        return rows;
    }

    /**
     * Writes each list of a road into its column, from the top down to the column's first taken
     * row. The rest of a list bends right along the row above that, so with a free row of 4, entry
     * 4 goes to column i+1 and entry 5 to i+2. Free rows are taken per column after earlier
     * columns are written, so tails bent from previous columns count against them.
     */
    protected void fillColumns(List<List<Integer>> data) {
        // The matrix must already have been cleared wide enough, for example to
        // getColumnsCount(data) columns, or the bent tail indexes past its end.
        for (int i = 0; i < data.size(); i++) {
            List<Integer> list = data.get(i);
            int freeRow = getFreeRowIndex(matrix, i);
            for (int j = 0; j < list.size(); j++) {
                if (j < freeRow) {
                    matrix[i][j] = list.get(j);
                } else {
                    matrix[i + j - freeRow + 1][freeRow - 1] = list.get(j);
                }
            }
        }
    }

    /**
     * Subclasses choose between 2x2 block backgrounds (true) and separate single tiles (false).
     */
    abstract protected boolean isDoubleRect();

    private int getColumnsCount() {
        // In double mode an odd count is rounded up so that the measured width covers whole 2x2
        // blocks: 7 columns become 8.
        return isDoubleRect() ? matrix.length % 2 == 0 ? matrix.length : matrix.length + 1 : matrix.length;
    }
}
