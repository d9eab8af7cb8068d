package detect;

import h8.j_2;
import h8.p_2;

/**
 * Detects a quadrilateral, given a bit matrix (only "black" matters) and image coordinates of a
 * point presumed to be within the quad.
 */
@SuppressWarnings({"SuspiciousNameCombination"})
public final class QuadDetector {

    // Public so callers can read the matrix and the starting box that detect() grows from.
    public final l8.b_2 bitMatrix;
    public final int height;
    public final int width;
    public final int top;
    public final int bottom;
    public final int left;
    public final int right;

    // Starts from a 10-pixel box centred on the matrix, taking width from v() and height from k().
    public QuadDetector(l8.b_2 bitMatrix) throws j_2 {
        this(bitMatrix, 10, bitMatrix.v() / 2, bitMatrix.k() / 2);
    }

    public QuadDetector(l8.b_2 bitMatrix,
                 int size,
                 int x, int y) throws j_2 {
        this.bitMatrix = bitMatrix;
        height = bitMatrix.k();
        width = bitMatrix.v();
        // Example: size 10 and centre (50, 40) give left 45, right 55, top 35, bottom 45. An odd
        // size rounds down, so 11 also gives a half-size of 5.
        int halfSize = size / 2;
        left = x - halfSize; // Left
        right = x + halfSize;// Right
        top = y - halfSize; // Top
        bottom = y + halfSize;// Bottom
        // The whole starting box must lie inside the matrix, with bottom and right strictly below
        // height and width.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw j_2.a();
        }
    }

    // Returns the points in the order tr, bl, br, tl, each moved one pixel on both axes. Whether
    // tl lies left of the horizontal middle decides the signs. With width 100, a tlx of 30 takes
    // the first branch.
    public final p_2[] offsetCorners(p_2 tl, p_2 bl, p_2 br, p_2 tr) {
        float tlx = tl.c();
        float tly = tl.d();
        float blx = bl.c();
        float bly = bl.d();
        float brx = br.c();
        float bry = br.d();
        float trx = tr.c();
        float tryy = tr.d();


        if (tlx < width / 2f) {
            return new p_2[]{
                    new p_2(trx - 1, tryy + 1),
                    new p_2(blx + 1, bly + 1),
                    new p_2(brx - 1, bry - 1),
                    new p_2(tlx + 1, tly - 1),
            };
        } else {
            return new p_2[]{
                    new p_2(trx + 1, tryy + 1),
                    new p_2(blx + 1, bly - 1),
                    new p_2(brx - 1, bry + 1),
                    new p_2(tlx - 1, tly - 1),
            };
        }

    }

    /**
     * Attempts to locate a quadrilateral in the image.
     */
    public p_2[] detect() throws j_2 {
        // Local copies keep the starting box unchanged, so repeated calls begin from the same
        // place.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean error = false;
        boolean moved = true;
        boolean everMoved = false;
        boolean rightExpanded = false;
        boolean bottomExpanded = false;
        boolean leftExpanded = false;
        boolean topExpanded = false;
        // Growing one side lengthens the span the other sides scan, so full passes repeat until no
        // side grows over black. A side that has not yet met black keeps stepping over white. Once
        // it has met black, it stops at the first all-white line, so each bound ends on a white
        // line just outside the shape.
        while (moved) {
            boolean expanded = true;
            moved = false;
            // Each border moves outwards until it has passed black and then meets a white line
            while ((expanded || !rightExpanded) && right < width) {
                // Check column to the right
                expanded = hasBlackRun(top, bottom, right, false);
                if (expanded) {
                    right++;
                    rightExpanded = true;
                    moved = true;
                } else if (!rightExpanded) {
                    right++;
                }
            }
            // A side that reaches the matrix edge never found a closing white line, so detection
            // fails.
            if (right >= width) {
                error = true;
                break;
            }
            expanded = true;
            while ((expanded || !bottomExpanded) && bottom < height) {
                // Check row beneath
                expanded = hasBlackRun(left, right, bottom, true);
                if (expanded) {
                    bottom++;
                    bottomExpanded = true;
                    moved = true;
                } else if (!bottomExpanded) {
                    bottom++;
                }
            }

            if (bottom >= height) {
                error = true;
                break;
            }
            expanded = true;
            while ((expanded || !leftExpanded) && left >= 0) {
                // Check column to the left
                expanded = hasBlackRun(top, bottom, left, false);
                if (expanded) {
                    left--;
                    leftExpanded = true;
                    moved = true;
                } else if (!leftExpanded) {
                    left--;
                }
            }

            if (left < 0) {
                error = true;
                break;
            }
            expanded = true;
            while ((expanded || !topExpanded) && top >= 0) {
                // Check row above
                expanded = hasBlackRun(left, right, top, true);
                if (expanded) {
                    top--;
                    moved = true;
                    topExpanded = true;
                } else if (!topExpanded) {
                    top--;
                }
            }

            if (top < 0) {
                error = true;
                break;
            }

            if (moved) {
                everMoved = true;
            }
        }

        // Also fails when the passes end without a side ever growing over black.
        if (error || !everMoved)
            throw j_2.a();

        // Each corner is found by sliding a diagonal from the box corner inward until it crosses
        // black. All four searches are capped by the box width, whatever its height.
        int diffX = right - left;
        p_2 pointA = null;
        int index = 1;
        while (pointA == null && index < diffX) {
            // For index 1 the segment is a single diagonal step, so only its start point is
            // tested.
            pointA = findBlackPoint(left, bottom - index, left + index, bottom);
            index++;
        }
        if (pointA == null) {
            throw j_2.a();
        }
        p_2 pointB = null;
        index = 1;
        while (pointB == null && index < diffX) {
            pointB = findBlackPoint(left, top + index, left + index, top);
            index++;
        }
        if (pointB == null) {
            throw j_2.a();
        }
        p_2 pointC = null;
        index = 1;
        while (pointC == null && index < diffX) {
            pointC = findBlackPoint(right, top + index, right - index, top);
            index++;
        }
        if (pointC == null) {
            throw j_2.a();
        }
        p_2 pointD = null;
        index = 1;
        while (pointD == null && index < diffX) {
            pointD = findBlackPoint(right, bottom - index, right - index, bottom);
            index++;
        }

        if (pointD == null) {
            throw j_2.a();
        }

        // Parameter tl receives the bottom-right point, bl the bottom-left, br the top-right and
        // tr the top-left.
        return offsetCorners(pointD, pointA, pointC, pointB);
    }

    /**
     * Finds the first black point on the segment between two points
     *
     * @param fromX x start
     * @param fromY y start
     * @param toX   x end
     * @param toY   y end
     * @return the black point found, or null if there is none
     */
    public final p_2 findBlackPoint(float fromX,
                               float fromY,
                               float toX,
                               float toY) {
        // Example: from (10, 20) to (13, 24) the distance is 5, the steps are 0.6 and 0.8, and
        // five points are sampled.
        int dist = MathUtil.round(MathUtil.distance(fromX, fromY, toX, toY));
        float xStep = (toX - fromX) / dist;
        float yStep = (toY - fromY) / dist;

        // The end point itself is never tested. When dist is 0 the loop does not run and null is
        // returned.
        for (int i = 0; i < dist; i++) {
            int x = MathUtil.round(fromX + i * xStep);
            int y = MathUtil.round(fromY + i * yStep);
            if (bitMatrix.g(x, y)) {
                return new p_2(x, y);
            }
        }
        return null;
    }

    /**
     * Determines whether a segment contains a black point
     *
     * @param start     min value of start-end range
     * @param end       max value of start-end range
     * @param fixed     fixed value of dimension
     * @param horizontal set to true if considering a row; set to false if considering a column
     * @return true if a black point exists within the given range of row or column
     */
    public final boolean hasBlackRun(int start,
                                int end,
                                int fixed,
                                boolean horizontal) {
        // Both ends are inclusive. If start is greater than end, nothing is tested and the result
        // is false.
        if (horizontal) {
            for (int x = start; x <= end; x++) {
                if (bitMatrix.g(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (bitMatrix.g(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

}
