/*
 * Renders a grid puzzle onto a Canvas for a SurfaceView: connection markers between blocks, each
 * block's body bitmap and direction arrow, and touch guidance arrows around a block. Every bitmap
 * and cell size is taken from per-size arrays indexed by levelSize - 5. Every pixel position is
 * the playField origin plus the block's 1-based grid position times the cell size. drawLevel walks
 * the shared blocks list once, choosing a body bitmap by sink, source, aligned and moveable state.
 * For a block in motion it rotates the canvas around the cell centre rather than picking a
 * directional arrow. Both draw methods read the same fields, which must be filled before either
 * runs.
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
 * Holds the sized bitmap sets and the block list that the two draw methods turn into pixels;
 * neither method changes these fields.
 */
public class ContentView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Grid size of the current level; every array below is read at index levelSize - 5. A size of
     * 5 therefore uses index 0, and a size below 5 or past the arrays' end throws
     * ArrayIndexOutOfBoundsException on the first draw.
     */
    private int levelSize;
    /**
     * One entry per level size, with getX as cell width and getY as cell height in pixels. These
     * two values scale both grid position and centring in every draw call.
     */
    private Coordinates block[]; //size and position of an active element
    /**
     * Block body bitmaps per level size: plain, aligned, fixed, source and sink. All body centring
     * offsets use blockarrow's width and height, whichever variant is drawn.
     */
    private Bitmap blockarrow[], blockarrow_a[], blockarrow_block[], blockarrow_source[], blockarrow_sink[];
    /**
     * Direction overlays per level size, drawn centred in the cell on top of the body bitmap.
     */
    private Bitmap arrow_up[], arrow_left[], arrow_down[], arrow_right[]; //arrow for active direction
    /**
     * Edge guidance arrows per level size; each _a variant is drawn instead of its plain one while
     * that side's touch flag is set.
     */
    private Bitmap guidancearrows_up[], guidancearrows_up_a[], guidancearrows_left[], guidancearrows_left_a[], guidancearrows_down[], guidancearrows_down_a[], guidancearrows_right[], guidancearrows_right_a[];
    /**
     * Connection markers per level size; only the _cb variants are drawn, while the plain ones
     * supply the centring width and height.
     */
    private Bitmap verticalconnection[], horizontalconnection[], verticalconnection_cb[], horizontalconnection_cb[];

    /**
     * Pixel origin of the grid; getX and getY are added to every computed position.
     */
    private Coordinates playField; //playing field coordinates
    /**
     * Single Paint passed to every drawBitmap call here.
     */
    private Paint menuPaint; //menu paint
    /**
     * Blocks are drawn in list order, so a later block paints over an earlier one that overlaps
     * it; an empty list draws nothing.
     */
    private ArrayList<Block> blocks;

    /**
     * Draws one connection marker per block, chosen by the block's connected value rounded to the
     * nearest int. Values other than 1 to 4 fall through the switch and draw nothing.
     */
    public void drawConnectionsCB (Canvas canvas) {
        for (Block d : blocks) {
            // getConnected is rounded, so 2.4 draws case 2 and 2.6 draws case 3.
            switch (Math.round(d.getConnected())) {
                // Zero means the block has no connection to show.
                case 0:
                    break;
                case 1:
                    // Vertical marker centred on the block's column and starting at this cell's
                    // vertical centre. For example, a 100 px cell at grid (3,2) with a 20 px
                    // marker and origin (0,0) gives x = 200 + 50 - 10 = 240 and y = 100 + 50 =
                    // 150.
                    canvas.drawBitmap(verticalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()/2, menuPaint); //draw connection symbols
                    break;
                case 2:
                    // Horizontal marker whose left edge sits at the centre of the cell one column
                    // to the left (x - 2), vertically centred on the block's row.
                    canvas.drawBitmap(horizontalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-2)*block[levelSize-5].getX()+block[levelSize-5].getX()/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()/2-horizontalconnection[levelSize-5].getHeight()/2, menuPaint); //draw connection symbols
                    break;
                case 3:
                    // Same column placement as case 1, but it starts at the centre of the cell one
                    // row above (y - 2).
                    canvas.drawBitmap(verticalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()/2-verticalconnection[levelSize-5].getWidth()/2, playField.getY()+(d.getPosition().getY()-2)*block[levelSize-5].getY()+block[levelSize-5].getY()/2, menuPaint); //draw connection symbols
                    break;
                case 4:
                    // Horizontal marker starting at this cell's own horizontal centre, vertically
                    // centred on the row.
                    canvas.drawBitmap(horizontalconnection_cb[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()/2-horizontalconnection[levelSize-5].getHeight()/2, menuPaint); //draw connection symbols
                    break;
            }
        }
    }

    /**
     * Draws every block's body and arrow, then its guidance arrows. Body checks run in priority
     * order: sink, then source, then aligned, then moveable, else fixed. A block that is sink and
     * aligned at once therefore shows only the sink bitmap.
     */
    public void drawLevel (Canvas canvas) {
        for (Block d : blocks) {
            // This brace-less if owns the whole chain below, and the else before canvas.save pairs
            // with it only because that chain ends in its own else. Removing that final else would
            // re-bind the moving branch to the inner chain.
            if (!d.isMoving()) //not moving: draw block in place
                if(d.getSourceSink()==2) {
                    // The body is centred in its cell: x = origin + (gridX - 1) * cellW + (cellW -
                    // bitmapW) / 2. A 100 px cell at column 3 with an 80 px bitmap and origin 20
                    // gives 20 + 200 + 10 = 230.
                    canvas.drawBitmap(blockarrow_sink[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //sink selected
                }
                else if(d.getSourceSink()==1) {
                    // A source shows its body plus an arrow for its direction; the arrow switch
                    // below is repeated for aligned moveable and plain moveable blocks.
                    canvas.drawBitmap(blockarrow_source[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //source selected
                    // Direction codes map 1 to down, 2 to left, 3 to up and 4 to right. Any other
                    // rounded value draws the body with no arrow.
                    switch (Math.round(d.getDirection())) {
                        case 1:
                            canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                        case 2:
                            canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                        case 3:
                            canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                        case 4:
                            canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                            break;
                    }
                }
                else if (d.getAligned()) { //aligned selected blocks
                    // Aligned blocks use blockarrow_a when moveable and blockarrow_block when
                    // fixed.
                    if (d.isMoveable()) {
                        canvas.drawBitmap(blockarrow_a[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //draw aligned arrow
                        switch (Math.round(d.getDirection())) {
                            case 1:
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                            case 2:
                                canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                            case 3:
                                canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                            case 4:
                                canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                                break;
                        }
                    } else {
                        // A fixed aligned block uses the same bitmap as a plain fixed block, so
                        // alignment is not shown for it.
                        canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //draw fixed aligned arrow
                    }
                } else if (d.isMoveable()) {
                    canvas.drawBitmap(blockarrow[levelSize - 5], playField.getX() + (d.getPosition().getX()-1)*block[levelSize-5].getX()+(block[levelSize-5].getX()-blockarrow[levelSize-5].getWidth())/2, playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+(block[levelSize-5].getY()-blockarrow[levelSize-5].getHeight())/2, menuPaint); //draw arrow
                    switch (Math.round(d.getDirection())) {
                        case 1:
                            canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                        case 2:
                            canvas.drawBitmap(arrow_left[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_left[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_left[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                        case 3:
                            canvas.drawBitmap(arrow_up[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_up[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_up[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                        case 4:
                            canvas.drawBitmap(arrow_right[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_right[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_right[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            break;
                    }
                } else {
                    // Neither sink, source, aligned nor moveable: fixed body with no arrow.
                    canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //draw blocker
                }
            else { //moving: draw block rotated to its direction
                // Every path from here reaches canvas.restore, so the rotation below never leaks
                // into the next block or into the guidance arrows.
                canvas.save(); //save starting point orientation of canvas
                // A sink is drawn unrotated even while moving.
                if(d.getSourceSink()==2) {
                    canvas.drawBitmap(blockarrow_sink[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //sink
                }
                else {
                    // Rotates by 90 * (direction - 1) degrees about the cell centre, so arrow_down
                    // drawn below faces the direction: 1 gives 0 degrees (down), 2 gives 90
                    // (left), 3 gives 180 (up), 4 gives 270 (right). The unrounded float is used
                    // here, so a direction of 1.5 tilts the block 45 degrees.
                    canvas.rotate(90 * (d.getDirection() - 1), playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + block[levelSize-5].getX()/2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + block[levelSize-5].getY()/2); //rotate canvas around the block centre
                    // Inside this rotated branch, arrow_down stands in for all four arrows because
                    // the canvas already carries the direction.
                    if(d.getSourceSink()==1) {

                        canvas.drawBitmap(blockarrow_source[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //source
                        // Drawn after the body so the arrow sits on top of it.
                        canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw source arrow
                    }
                    else {
                        // Same body selection as the still case, minus the per-direction arrow
                        // choice.
                        if (d.getAligned()) { //aligned selected blocks
                            if (d.isMoveable()) {
                                canvas.drawBitmap(blockarrow_a[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //aligned arrow
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            } else {
                                canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //block aligned
                            }
                        } else {
                            if (d.isMoveable()) {
                                canvas.drawBitmap(blockarrow[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint);
                                canvas.drawBitmap(arrow_down[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - arrow_down[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - arrow_down[levelSize - 5].getHeight()) / 2, menuPaint); //draw conveyor arrow
                            } else {
                                canvas.drawBitmap(blockarrow_block[levelSize - 5], playField.getX() + (d.getPosition().getX() - 1) * block[levelSize - 5].getX() + (block[levelSize - 5].getX() - blockarrow[levelSize - 5].getWidth()) / 2, playField.getY() + (d.getPosition().getY() - 1) * block[levelSize - 5].getY() + (block[levelSize - 5].getY() - blockarrow[levelSize - 5].getHeight()) / 2, menuPaint); //block
                            }
                        }
                    }
                }
                // Pops the matching save, leaving only the rotation to be undone, since no other
                // transform was applied.
                canvas.restore(); //reference restore in canvas to saved starting point
            }
            // Guidance arrows are drawn after the body for both still and moving blocks, and
            // outside the save/restore pair, so they are never rotated.
            if(d.getTouchActivated()) {
                // Exact float equality: a horizontal direction (left or right) shows up and down
                // arrows, but a non-integer direction such as 2.5 matches neither test and shows
                // no guidance.
                if (d.getDirection() == 2.0f || d.getDirection() == 4.0f) {
                    if(d.getUpTouchActivated())
                        canvas.drawBitmap(guidancearrows_up_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw up guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_up[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw up guidance arrow

                    // The down arrow is bottom-aligned: y = cell top + cellH - arrowH, so a 100 px
                    // cell with a 20 px arrow puts it 80 px below the cell top.
                    if(d.getDownTouchActivated())
                        canvas.drawBitmap(guidancearrows_down_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()-guidancearrows_down[levelSize-5].getHeight(), menuPaint); //draw down guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_down[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY()+block[levelSize-5].getY()-guidancearrows_down[levelSize-5].getHeight(), menuPaint); //draw down guidance arrow
                }
                // A vertical direction (down or up) shows left and right arrows instead, so a
                // block never shows all four.
                if (d.getDirection() == 1.0f || d.getDirection() == 3.0f) {
                    if(d.getLeftTouchActivated())
                        canvas.drawBitmap(guidancearrows_left_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw left guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_left[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw left guidance arrow

                    // The right arrow is right-aligned: x = cell left + cellW - arrowW, while the
                    // left arrow sits at the cell's left edge.
                    if(d.getRightTouchActivated())
                        canvas.drawBitmap(guidancearrows_right_a[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()-guidancearrows_right[levelSize-5].getWidth(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw right guidance arrow
                    else
                        canvas.drawBitmap(guidancearrows_right[levelSize-5], playField.getX()+(d.getPosition().getX()-1)*block[levelSize-5].getX()+block[levelSize-5].getX()-guidancearrows_right[levelSize-5].getWidth(), playField.getY()+(d.getPosition().getY()-1)*block[levelSize-5].getY(), menuPaint); //draw right guidance arrow
                }
            }
        }
    }
}
