// Stand-in for the AChartEngine chart library, written for this app, with only the members the app calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartFactory {

    public static View getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                        XYMultipleSeriesRenderer renderer) {
        return new LineChartView(context, dataset, renderer);
    }

    /** Draws each series of the dataset as a line through its points, with the renderer's settings. */
    private static class LineChartView extends View {
        private final XYMultipleSeriesDataset dataset;
        private final XYMultipleSeriesRenderer renderer;
        private final Paint paint = new Paint();
        private final Path path = new Path();
        // plot area in pixels and the axis ranges it shows, set at the start of each onDraw
        private float left, top, right, bottom;
        private double minX, maxX, minY, maxY;

        LineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
            super(context);
            this.dataset = dataset;
            this.renderer = renderer;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            XYMultipleSeriesRenderer r = renderer;
            paint.reset();
            paint.setAntiAlias(r.isAntialiasing());
            paint.setTypeface(r.getTextTypeface());
            setRanges();
            double[] xTicks = ticks(minX, maxX, r.getXLabels());
            double[] yTicks = ticks(minY, maxY, r.getYLabels());

            // layout: y title and y labels left of the plot, x labels and x title under it
            int[] m = r.getMargins();// top, left, bottom, right
            float labelSize = r.getLabelsTextSize();
            float titleSize = r.getAxisTitleTextSize();
            float gap = labelSize / 2;
            paint.setTextSize(labelSize);
            float yLabelsWidth = 0;
            for (double y : yTicks) {
                yLabelsWidth = Math.max(yLabelsWidth, paint.measureText(format(y)));
            }
            float yLabelsLeft = m[1] + titleSize + gap;
            left = yLabelsLeft + yLabelsWidth + gap;
            top = m[0] + labelSize / 2;
            right = getWidth() - m[3];
            bottom = getHeight() - m[2] - titleSize - gap - labelSize - gap;
            if (right <= left || bottom <= top) {
                return;
            }

            if (r.isApplyBackgroundColor()) {
                canvas.drawColor(r.getMarginsColor());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(r.getBackgroundColor());
                canvas.drawRect(left, top, right, bottom, paint);
            }

            // y labels and horizontal grid lines
            paint.setStrokeWidth(1);
            paint.setTextAlign(r.getYLabelsAlign());
            float yLabelsX = r.getYLabelsAlign() == Paint.Align.LEFT ? yLabelsLeft
                    : r.getYLabelsAlign() == Paint.Align.RIGHT ? left - gap
                    : yLabelsLeft + yLabelsWidth / 2;
            for (double y : yTicks) {
                float py = py(y);
                if (r.isShowGridY()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, py, right, py, paint);
                }
                paint.setColor(r.getYLabelsColor());
                canvas.drawText(format(y), yLabelsX, py + labelSize / 3, paint);
            }

            // x labels, numeric and text ones, and vertical grid lines
            paint.setTextAlign(r.getXLabelsAlign());
            for (double x : xTicks) {
                drawXLabel(canvas, x, format(x), gap);
            }
            for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
                drawXLabel(canvas, label.getKey(), label.getValue(), gap);
            }

            // axes and axis titles
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
            paint.setColor(r.getLabelsColor());
            paint.setTextSize(titleSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(r.getXTitle(), (left + right) / 2, getHeight() - m[2], paint);
            float yTitleX = m[1] + titleSize;
            float yTitleY = (top + bottom) / 2;
            canvas.save();
            canvas.rotate(-90, yTitleX, yTitleY);
            canvas.drawText(r.getYTitle(), yTitleX, yTitleY, paint);
            canvas.restore();

            int count = Math.min(dataset.getSeriesCount(), r.getSeriesRendererCount());
            for (int i = 0; i < count; i++) {
                drawSeries(canvas, dataset.getSeriesAt(i), r.getSeriesRendererAt(i), gap);
            }
        }

        private void drawXLabel(Canvas canvas, double x, String text, float gap) {
            if (x < minX || x > maxX) {
                return;
            }
            float px = px(x);
            if (renderer.isShowGridX()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, top, px, bottom, paint);
            }
            paint.setColor(renderer.getXLabelsColor());
            canvas.drawText(text, px, bottom + gap + renderer.getLabelsTextSize(), paint);
        }

        private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer sr, float gap) {
            int n = series.getItemCount();
            paint.setColor(sr.getColor());
            paint.setStrokeWidth(sr.getLineWidth());
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            for (int j = 0; j < n; j++) {
                if (j == 0) {
                    path.moveTo(px(series.getX(j)), py(series.getY(j)));
                } else {
                    path.lineTo(px(series.getX(j)), py(series.getY(j)));
                }
            }
            canvas.drawPath(path, paint);

            float pointSize = renderer.getPointSize();
            if (sr.getPointStyle() == PointStyle.CIRCLE) {
                paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                for (int j = 0; j < n; j++) {
                    canvas.drawCircle(px(series.getX(j)), py(series.getY(j)), pointSize, paint);
                }
            }

            if (sr.isDisplayChartValues()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(sr.getChartValuesTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                float lastX = Float.NEGATIVE_INFINITY;
                for (int j = 0; j < n; j++) {
                    float px = px(series.getX(j));
                    if (px - lastX >= sr.getDisplayChartValuesDistance()) {
                        canvas.drawText(format(series.getY(j)), px, py(series.getY(j)) - pointSize - gap, paint);
                        lastX = px;
                    }
                }
            }
        }

        /** Takes the renderer's axis limits, and the data's where a limit is not set. */
        private void setRanges() {
            double dataMinX = Double.POSITIVE_INFINITY, dataMaxX = Double.NEGATIVE_INFINITY;
            double dataMinY = Double.POSITIVE_INFINITY, dataMaxY = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < dataset.getSeriesCount(); i++) {
                XYSeries series = dataset.getSeriesAt(i);
                for (int j = 0; j < series.getItemCount(); j++) {
                    dataMinX = Math.min(dataMinX, series.getX(j));
                    dataMaxX = Math.max(dataMaxX, series.getX(j));
                    dataMinY = Math.min(dataMinY, series.getY(j));
                    dataMaxY = Math.max(dataMaxY, series.getY(j));
                }
            }
            minX = pick(renderer.getXAxisMin(), dataMinX, 0);
            maxX = pick(renderer.getXAxisMax(), dataMaxX, minX + 1);
            minY = pick(renderer.getYAxisMin(), dataMinY, 0);
            maxY = pick(renderer.getYAxisMax(), dataMaxY, minY + 1);
            if (maxX <= minX) {
                maxX = minX + 1;
            }
            if (maxY <= minY) {
                maxY = minY + 1;
            }
        }

        private static double pick(double set, double fromData, double fallback) {
            if (!Double.isNaN(set)) {
                return set;
            }
            return Double.isInfinite(fromData) ? fallback : fromData;
        }

        private float px(double x) {
            return (float) (left + (x - minX) / (maxX - minX) * (right - left));
        }

        private float py(double y) {
            return (float) (bottom - (y - minY) / (maxY - minY) * (bottom - top));
        }

        /** About count evenly spaced round values (steps of 1, 2 or 5 times a power of ten) in [min, max]. */
        private static double[] ticks(double min, double max, int count) {
            if (count <= 0) {
                return new double[0];
            }
            double raw = (max - min) / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double norm = raw / magnitude;
            double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
            List<Double> values = new ArrayList<Double>();
            double first = Math.ceil(min / step) * step;
            for (int k = 0; first + k * step <= max + step * 1e-9; k++) {
                values.add(first + k * step);
            }
            double[] result = new double[values.size()];
            for (int k = 0; k < result.length; k++) {
                result[k] = values.get(k);
            }
            return result;
        }

        /** Whole numbers without decimals, others rounded to two decimals. */
        private static String format(double value) {
            if (Math.abs(value - Math.rint(value)) < 1e-9) {
                return String.valueOf((long) Math.rint(value));
            }
            return String.valueOf(Math.round(value * 100) / 100.0);
        }
    }
}
