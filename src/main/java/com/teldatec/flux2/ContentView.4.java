/*
 * Draws the current level's blocks onto a Canvas for a SurfaceView. drawLevelCB walks the blocks
 * list in order and picks textures for each block from its state: sink or source, aligned,
 * moveable, moving, and direction. It places each texture inside that block's grid cell, offset by
 * playField. Moving blocks are drawn rotated about their cell centre, and touch guidance arrows
 * are drawn over the block's cell edges. Every texture and cell-size array is indexed by levelSize
 * - 5, so all arrays, playField, blocks and menuPaint must be filled before drawing.
 */
package com.teldatec.flux2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teldatec.flux2.gameplay.Block;
import com.teldatec.flux2.gameplay.Coordinates;

import java.util.ArrayList;

/**
 * SurfaceView that renders the level; everything drawLevelCB needs is read from the fields below.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Pixel offset of the grid's top-left corner; its X and Y are added to every drawn position.
     */
    private Coordinates playField;
    /**
     * Cell size in pixels for each level size, X as width and Y as height, indexed by levelSize -
     * 5 like the texture arrays.
     */
    private Coordinates[] block;

    /**
     * Subtracted by 5 to index every array, so levelSize 7 reads index 2; it must be at least 5
     * and below 5 plus the array lengths, or indexing throws.
     */
    private int levelSize;

    //The different Textures:
    private Bitmap[] blockarrow;
    /**
     * Background drawn for a block that is moveable but not aligned.
     */
    private Bitmap[] blockarrow_cb;

    /**
     * Sink background, used when getSourceSink() is 2, whether moving or not; no arrow is drawn on
     * it.
     */
    private Bitmap[] blockarrow_sink_cb;
    /**
     * Source background, used when getSourceSink() is 1, always with a cb arrow on top.
     */
    private Bitmap[] blockarrow_source_cb;
    /**
     * Background for a block that is aligned and moveable, paired with the plain arrow textures.
     */
    private Bitmap[] blockarrow_a_cb;
    /**
     * Background for any block that is not moveable, aligned or not; no arrow is drawn over it.
     */
    private Bitmap[] blockarrow_block_cb;

    /**
     * Direction overlays for source blocks and unaligned moveable blocks: 1 down, 2 left, 3 up, 4
     * right.
     */
    private Bitmap[] arrow_down_cb;
    private Bitmap[] arrow_left_cb;
    private Bitmap[] arrow_up_cb;
    private Bitmap[] arrow_right_cb;

    /**
     * Drawn only over aligned moveable blocks, but their widths and heights also centre the
     * matching cb arrows.
     */
    private Bitmap[] arrow_down;
    private Bitmap[] arrow_left;
    private Bitmap[] arrow_up;
    private Bitmap[] arrow_right;

    /**
     * Guidance textures drawn at a cell's edges while the block is touch activated.
     */
    private Bitmap[] guidancearrows_up_cb;
    private Bitmap[] guidancearrows_down_cb;
    private Bitmap[] guidancearrows_left_cb;
    private Bitmap[] guidancearrows_right_cb;

    /**
     * Variants chosen in place of the plain guidance textures when that side's touch flag is set.
     */
    private Bitmap[] guidancearrows_up_a_cb;
    private Bitmap[] guidancearrows_down_a_cb;
    private Bitmap[] guidancearrows_left_a_cb;
    private Bitmap[] guidancearrows_right_a_cb;

    /**
     * These two are never drawn; only the height of the down one and the width of the right one
     * are read, to push the drawn variants to the cell's bottom or right edge.
     */
    private Bitmap[] guidancearrows_down;
    private Bitmap[] guidancearrows_right;


    private Paint menuPaint; //used to draw images with no scaling;
    
    
    /**
     * Iteration order is drawing order, so a later block paints over an earlier one, including any
     * guidance arrows the earlier block drew past its own cell.
     */
    private ArrayList<Block> blocks;
    
    // level drawing methods
    //draw gamefield with animations etc.
    public void drawLevelCB(Canvas canvas) {
        // Each texture is centred in a 1-based grid cell: x = playField.x + (col - 1) * cellW +
        // (cellW - texW) / 2. For example, playField.x 40, column 3, cellW 100 and texW 90 give 40
        // + 200 + 5 = 245. Backgrounds are centred with blockarrow's size, not their own.
        for (Block blockItem : blocks) {
            //draw the block background and the arrow
            if (!blockItem.isMoving()) {
                // A sink gets only its background; its direction is ignored.
                if (blockItem.getSourceSink() == 2) {
                    canvas.drawBitmap(blockarrow_sink_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                } else if (blockItem.getSourceSink() == 1) {
                    // The background is drawn first so the arrow lands on top of it.
                    canvas.drawBitmap(blockarrow_source_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                    // Direction is rounded to the nearest whole value, so 2.4 picks case 2 (left).
                    // A rounded value outside 1 to 4 falls to default, and no arrow is drawn.
                    switch (Math.round(blockItem.getDirection())) {
                        case 1:
                            canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        case 2:
                            canvas.drawBitmap(arrow_left_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        case 3:
                            canvas.drawBitmap(arrow_up_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        case 4:
                            canvas.drawBitmap(arrow_right_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Aligned blocks use the a background with the plain arrows. Unaligned ones
                    // use the cb background with the cb arrows, which are the same arrows a source
                    // uses.
                    if (blockItem.getAligned()) {
                        if (blockItem.isMoveable()) {
                            canvas.drawBitmap(blockarrow_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            switch (Math.round(blockItem.getDirection())) {
                                case 1:
                                    canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 2:
                                    canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 3:
                                    canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 4:
                                    canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Non-moveable blocks show the block background alone, whatever their
                            // direction.
                            canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                        }
                    } else {
                        if (blockItem.isMoveable()) {
                            canvas.drawBitmap(blockarrow_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            switch (Math.round(blockItem.getDirection())) {
                                case 1:
                                    canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 2:
                                    canvas.drawBitmap(arrow_left_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 3:
                                    canvas.drawBitmap(arrow_up_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                case 4:
                                    canvas.drawBitmap(arrow_right_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                        }
                    }
                }
            } else {
                // The canvas state is saved so that the rotation below applies only to this block.
                // Without the restore after it, every later block and guidance arrow would be
                // drawn rotated.
                canvas.save();
                // A moving sink is drawn unrotated, the same as a still one.
                if (blockItem.getSourceSink() == 2) {
                    canvas.drawBitmap(blockarrow_sink_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                } else {
                    // Rotates clockwise by 90 * (direction - 1) degrees about the cell centre,
                    // playField + (cell - 1) * size + size / 2. Direction 1 gives 0°, 2 gives 90°,
                    // 4 gives 270°, and a value between whole numbers gives an angle in between.
                    canvas.rotate(90 * (blockItem.getDirection() - 1), playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize - 5].getX() / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize - 5].getY() / 2);
                    if (blockItem.getSourceSink() == 1) {
                        canvas.drawBitmap(blockarrow_source_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                        // Only the down arrow is drawn here because the rotation supplies the
                        // direction. At direction 2, turning a down arrow 90° clockwise makes it
                        // point left, matching case 2 of the still-block switch; 3 points up and 4
                        // points right.
                        canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                    } else {
                        // Texture choice follows the same aligned and moveable rules as for a
                        // still block, with the down arrow standing in for every direction.
                        if (blockItem.getAligned()) {
                            if (blockItem.isMoveable()) {
                                canvas.drawBitmap(blockarrow_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                            } else {
                                canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            }
                        } else {
                            if (blockItem.isMoveable()) {
                                canvas.drawBitmap(blockarrow_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                                canvas.drawBitmap(arrow_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint);
                            } else {
                                canvas.drawBitmap(blockarrow_block_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                            }
                        }
                    }
                }
                // Undoes the rotation set above, so the guidance arrows and the next block are
                // drawn unrotated.
                canvas.restore();
            }

            //draw the touch guidance arrows (if active)

            if (blockItem.getTouchActivated()) {
                // Directions 2 and 4 (left and right) get up and down guidance arrows. The test is
                // exact equality, so a direction between whole values, if getDirection returns
                // one, matches neither test, and no guidance arrows are drawn.
                if (blockItem.getDirection() == 2 || blockItem.getDirection() == 4) {
                    if (blockItem.getUpTouchActivated()) {
                        // The up guidance arrow is anchored at the cell's top-left corner, not
                        // centred.
                        canvas.drawBitmap(guidancearrows_up_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_up_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    }
                    // The down arrow's top is the cell bottom minus the texture height: cell top
                    // 300, cell height 100 and texture height 30 give y = 370. The height comes
                    // from guidancearrows_down for both variants.
                    if (blockItem.getDownTouchActivated()) {
                        canvas.drawBitmap(guidancearrows_down_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize - 5].getY() - guidancearrows_down[levelSize - 5].getHeight(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_down_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize - 5].getY() - guidancearrows_down[levelSize - 5].getHeight(), menuPaint);
                    }
                }
                // Directions 1 and 3 (down and up) get left and right guidance arrows instead.
                if (blockItem.getDirection() == 1 || blockItem.getDirection() == 3) {
                    if (blockItem.getLeftTouchActivated()) {
                        // The left guidance arrow also starts at the cell's top-left corner.
                        canvas.drawBitmap(guidancearrows_left_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_left_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    }
                    if (blockItem.getRightTouchActivated()) {
                        // The right arrow's x is the cell's right edge minus the width of
                        // guidancearrows_right, so it sits flush on the right side: cell left 240,
                        // cell width 100 and texture width 30 give x = 310.
                        canvas.drawBitmap(guidancearrows_right_a_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize - 5].getX() - guidancearrows_right[levelSize - 5].getWidth(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    } else {
                        canvas.drawBitmap(guidancearrows_right_cb[levelSize - 5], playField.getX() + (blockItem.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize - 5].getX() - guidancearrows_right[levelSize - 5].getWidth(), playField.getY() + (blockItem.getPosition().getY() - 1) * block[levelSize - 5].getY(), menuPaint);
                    }
                }
            }

        }
    }
}
