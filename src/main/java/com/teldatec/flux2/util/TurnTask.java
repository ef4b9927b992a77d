/*
 * Animates a block turning one step toward a destination direction on a timer. Each tick moves its
 * direction by 0.01 until it has travelled one whole unit from the start, and then it snaps to the
 * exact destination. The constructor picks the turn sense and marks the block as moving with
 * connection 0; endProcedure clears the moving flag and cancels the task.
 */
package com.teldatec.flux2.util;

import com.teldatec.flux2.gameplay.Block;

import java.util.TimerTask;

public class TurnTask extends TimerTask
{

    private Block block;
    private float originalDirection;
    private int destination;
    private boolean goRight;
    

    public TurnTask(Block block, int destination)
    {
        this.block = block;
        this.originalDirection = block.getDirection();
        this.destination = destination;
        
        if(destination>originalDirection)
        {
            goRight = true;
        }
        if(destination<originalDirection)
        {
            goRight = false;
        }
        // Directions wrap between 1 and 4, so 1 to 4 turns downward and 4 to 1 turns upward
        // instead of crossing the whole range.
        if(originalDirection==1 && destination==4)
        {
            goRight = false;
        }
        if(originalDirection==4 && destination==1)
        {
            goRight = true;
        }
        
        block.setConnected(0);
        block.setMoving(true);
        
    }
    
    @Override
    public void run()
    {
        if(goRight)
        {
            if(block.getDirection()<originalDirection+1)
            {
                // Steps of 0.01 take about 100 ticks per unit; the snap in endProcedure removes
                // the float rounding left by the sum.
                block.setDirectionOmit(block.getDirection()+0.01f);
            }
            else
            {
                endProcedure();
            }
        }
        else
        {
            if(block.getDirection()>originalDirection-1)
            {
                block.setDirectionOmit(block.getDirection()-0.01f);
            }
            else
            {
                endProcedure();
            }
            
        }
    }

    public void endProcedure()
    {
        block.setDirection(destination);
        block.setMoving(false);
        cancel();
    }
    
    
    
}
