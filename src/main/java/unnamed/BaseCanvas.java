/*
 * Abstract Canvas base that ignores size changes and reports a fixed height of 208 while passing
 * the real width through.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public abstract class BaseCanvas 
        extends Canvas 
        
    {
           
    protected void sizeChanged(int w, int h) {}
    
    public int getHeight()
    {          
        super.getHeight();
        return 208;
    }
      
    public int getWidth()
    {      
        return super.getWidth();
    }
}
