/*
 * Finds four corner points of a region of set pixels in a BitMatrix. The constructor fixes a
 * starting square that must lie inside the image. detectCorners grows a local copy of that square
 * until no border touches a set pixel, sweeps diagonals inward from each rectangle corner for the
 * first set pixel, and passes the four hits to expandCorners. A start outside the image, a side
 * reaching the image edge, or a corner with no hit ends in NotFoundException.
 */
package app.corner;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * <p>Finds the four corners of a region of set pixels. It grows a rectangle outward from a starting
 * point until none of its borders touches a set pixel, then searches along diagonals near each corner
 * of that rectangle for the first set pixel.</p>
 */
public final class CornerFinder {

    private final BitMatrix matrix;
    private final int height;
    private final int width;
    /**
     * Starting edges, inclusive; detectCorners copies them, so repeated calls start from the same
     * square.
     */
    private final int left;
    private final int right;
    private final int bottom;
    private final int top;

    public CornerFinder(BitMatrix matrix) throws NotFoundException {
        // Uses initSize 10 centred on the image: for a 200x100 matrix this gives left 95, right
        // 105, top 45 and bottom 55.
        this(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
    }

    public CornerFinder(BitMatrix matrix, int initSize, int x, int y) throws NotFoundException {
        this.matrix = matrix;
        height = matrix.getHeight();
        width = matrix.getWidth();
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;
        // bottom and right are used as indices, so a value equal to height or width already fails.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Moves each found corner point by one pixel; the direction depends on which half of the image p1 lies in.
    private ResultPoint[] expandCorners(ResultPoint p1, ResultPoint p2, ResultPoint p3, ResultPoint p4) {

        float p1x = p1.getX();
        float p1y = p1.getY();
        float p2x = p2.getX();
        float p2y = p2.getY();
        float p3x = p3.getX();
        float p3y = p3.getY();
        float p4x = p4.getX();
        float p4y = p4.getY();

        ResultPoint[] corner = new ResultPoint[4];
        // p1 is compared with the image midline: with width 100, p1x 30 takes this branch. The
        // output order is p4, p2, p3, p1.
        if (p1x < width / 2.0f) {
            corner[0] = new ResultPoint(p4x - 1.0f, p4y + 1.0f);
            corner[1] = new ResultPoint(p2x + 1.0f, p2y + 1.0f);
            corner[2] = new ResultPoint(p3x - 1.0f, p3y - 1.0f);
            corner[3] = new ResultPoint(p1x + 1.0f, p1y - 1.0f);
        } else {
            corner[0] = new ResultPoint(p4x + 1.0f, p4y + 1.0f);
            corner[1] = new ResultPoint(p2x + 1.0f, p2y - 1.0f);
            corner[2] = new ResultPoint(p3x - 1.0f, p3y + 1.0f);
            corner[3] = new ResultPoint(p1x - 1.0f, p1y - 1.0f);
        }

        return corner;
    }

    /**
     * With yDirection true, depth is a row and the loop walks columns start..stop; with false,
     * depth is a column and the loop walks rows. Both ends are inclusive.
     */
    private boolean anySetPixelInRange(int start, int stop, int depth, boolean yDirection) {
        if (yDirection) {
            for (int y = start; y <= stop; y++) {
                if (matrix.get(y, depth)) {
                    return true;
                }
            }
        } else {
            for (int x = start; x <= stop; x++) {
                if (matrix.get(depth, x)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Samples points along the line from (x0, y0) to (x1, y1) and returns the first set one, or null.
    private ResultPoint firstSetPointOnLine(float x0, float y0, float x1, float y1) {
        // There is about one sample per pixel of length. Because i stays below steep, (x1, y1)
        // itself is never tested, and a zero length returns null.
        int steep = MathUtils.round(MathUtils.distance(x0, y0, x1, y1));

        float dx = (float) (x1 - x0) / (float) steep;
        float dy = (float) (y1 - y0) / (float) steep;

        int x = 0;
        int y = 0;
        for (int i = 0; i < steep; i++) {
            x = MathUtils.round(x0 + i * dx);
            y = MathUtils.round(y0 + i * dy);
            if (matrix.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    public ResultPoint[] detectCorners() throws NotFoundException {

        // Locals keep the fields unchanged.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean error = false;

        // Until a side has touched set pixels, its loop pushes it outward across empty borders;
        // after that it stops at the first empty border.
        boolean seenTop = false;
        boolean seenBottom = false;
        boolean seenLeft = false;
        boolean seenRight = false;
        // Each pass clears found and any growth sets it again, so passes repeat until one finds no
        // set pixel on any border. Growing one side lengthens the borders the other sides scan.
        boolean found = true;

OUTER:
        while (found) {
            found = false;

            boolean rhs = true;
            while ((rhs || !seenRight) && right < width) {
                rhs = anySetPixelInRange(top, bottom, right, false);
                if (rhs) {
                    right++;
                    found = true;
                    seenRight = true;
                } else if (!seenRight) {
                    right++;
                }
            }

            // A side that never meets a set pixel runs to the image edge and fails here.
            if (right >= width) {
                error = true;
                break OUTER;
            }

            boolean bot = true;
            // Bottom, left and top repeat this pattern, using the edges already updated in this
            // pass.
            while ((bot || !seenBottom) && bottom < height) {
                bot = anySetPixelInRange(left, right, bottom, true);
                if (bot) {
                    bottom++;
                    found = true;
                    seenBottom = true;
                } else if (!seenBottom) {
                    bottom++;
                }
            }

            if (bottom >= height) {
                error = true;
                break OUTER;
            }

            boolean lhs = true;
            while ((lhs || !seenLeft) && left >= 0) {
                lhs = anySetPixelInRange(top, bottom, left, false);
                if (lhs) {
                    left--;
                    found = true;
                    seenLeft = true;
                } else if (!seenLeft) {
                    left--;
                }
            }

            if (left < 0) {
                error = true;
                break OUTER;
            }

            boolean top2 = true;
            while ((top2 || !seenTop) && top >= 0) {
                top2 = anySetPixelInRange(left, right, top, true);
                if (top2) {
                    top--;
                    found = true;
                    seenTop = true;
                } else if (!seenTop) {
                    top--;
                }
            }

            if (top < 0) {
                error = true;
                break OUTER;
            }
        }

        if (error) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The horizontal span bounds all four diagonal searches: with left 40 and right 60, t runs
        // from 1 to 19.
        int diffx = right - left;

        /*
         * Search along ever longer diagonals near each corner of the found rectangle
         * and take the first set pixel on them.
         */
        ResultPoint pointC = null;
        int tempDiffx = 1;
        // Bottom-left: each line joins (left, bottom - t) to (left + t, bottom), so a larger t
        // moves the diagonal inward from the corner.
        while (pointC == null && tempDiffx < diffx) {
            pointC = firstSetPointOnLine(left, bottom - tempDiffx, left + tempDiffx, bottom);
            tempDiffx++;
        }
        if (pointC == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint pointF = null;
        tempDiffx = 1;
        while (pointF == null && tempDiffx < diffx) {
            // Top-left runs from (left, top + t) to (left + t, top); the right-hand searches below
            // mirror these from the right edge.
            pointF = firstSetPointOnLine(left, top + tempDiffx, left + tempDiffx, top);
            tempDiffx++;
        }
        if (pointF == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint pointE = null;
        tempDiffx = 1;
        while (pointE == null && tempDiffx < diffx) {
            pointE = firstSetPointOnLine(right, top + tempDiffx, right - tempDiffx, top);
            tempDiffx++;
        }
        if (pointE == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint pointD = null;
        tempDiffx = 1;
        while (pointD == null && tempDiffx < diffx) {
            pointD = firstSetPointOnLine(right, bottom - tempDiffx, right - tempDiffx, bottom);
            tempDiffx++;
        }
        if (pointD == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The hits are passed as bottom-right, bottom-left, top-right, top-left and returned as
        // top-left, bottom-left, top-right, bottom-right.
        return expandCorners(pointD, pointC, pointE, pointF);
    }
}
