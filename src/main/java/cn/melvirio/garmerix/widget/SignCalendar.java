/*
 * Draws the month that was current when the view was built, as a grid with one header row of
 * weekday names and then the days. Each day is placed by its offset from the column of the 1st.
 * The year, month, first column and day count are fixed in the constructor. Marks can only be
 * added, and each add redraws the view. Measuring, drawing and touch all split the width into 7
 * columns and the height into rows() + 1 rows, so they agree on where each day sits.
 */
package cn.melvirio.garmerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Calendar of the current month, a week a row starting on Sunday. Days added with addMark are drawn
 * on a red circle; a tap on a day reports its row, column and date ("yyyy-MM-dd").
 */
public class SignCalendar extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Marked dates ("yyyy-MM-dd") and the id they were marked with. */
    private final Map<String, Integer> marks = new HashMap<>();
    private final int year;
    private final int month;
    /** Column of the 1st of the month (0 = Sunday) and the number of days. */
    private final int firstColumn;
    private final int days;
    private OnCalendarClickListener listener;

    public SignCalendar(Context context) {
        this(context, null);
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives a column
        // where 0 is Sunday.
        firstColumn = c.get(Calendar.DAY_OF_WEEK) - 1;
        days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    public boolean hasMarked(String date) {
        return marks.containsKey(date);
    }

    public void addMark(String date, int id) {
        marks.put(date, id);
        invalidate();
    }

    private int rows() {
        // This is the ceiling of the cells used divided by 7: 31 days starting in column 5 need (5
        // + 31 + 6) / 7 = 6 rows.
        return (firstColumn + days + 6) / 7;
    }

    private String dateOf(int day) {
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / 7;
        // Unless the height is exact, cells are square and the extra row holds the weekday names;
        // at width 700 with 5 rows the height is 100 * 6 = 600.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : cell * (rows() + 1);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) (rows() + 1);
        mPaint.setTextSize(Math.min(cellW, cellH) * 0.4f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Moves the baseline down by half the text's ascent-to-descent span, so the middle of the
        // text lands on the given y rather than its baseline.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        mPaint.setColor(0xFF999999);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK[col], cellW * (col + 0.5f), cellH * 0.5f + textOffset, mPaint);
        }
        for (int day = 1; day <= days; day++) {
            // The index is counted from the first day row. With the 1st in column 3, day 10 has
            // index 12, so it sits in column 5 of day row 1, which is drawn 2.5 cells down.
            int index = firstColumn + day - 1;
            float cx = cellW * (index % 7 + 0.5f);
            float cy = cellH * (index / 7 + 1.5f);
            // Marks match only the exact string dateOf builds, so a date added without zero
            // padding is never drawn as marked.
            if (marks.containsKey(dateOf(day))) {
                mPaint.setColor(0xFFE42A1B);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, mPaint);
                mPaint.setColor(0xFFFFFFFF);
            } else {
                mPaint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            // Subtracting 1 removes the weekday header, so a tap on the header gives row -1 and is
            // dropped below.
            int row = (int) (event.getY() / (getHeight() / (float) (rows() + 1))) - 1;
            // This inverts the drawing index: row 1, column 5 with the 1st in column 3 gives 7 + 5
            // - 3 + 1 = 10.
            int day = row * 7 + col - firstColumn + 1;
            // Rejects the header, the empty cells before the 1st and after the last day, and a
            // touch at or past the right edge, where col reaches 7.
            if (row >= 0 && col < 7 && day >= 1 && day <= days) {
                performClick();
                if (listener != null) {
                    listener.onCalendarClick(row, col, dateOf(day));
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }
}
