/*
 * Draws a menu whose items each get a framed icon with the label to its right, keeping the
 * parent's key handling, selection and action dispatch. Icons are loaded once in the constructor,
 * and a failed load leaves that slot null. drawMenu lays rows out at a fixed step into the shared
 * off-screen buffer, and paint copies that buffer to the screen.
 */
package unnamed;

import com.zalsavik.xray.MainMidlet;
import com.zalsavik.xray.MenuCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu whose items are shown with a framed icon next to the label.
 */
public class ImageMenuCanvas extends MenuCanvas{
	protected Image[] icons;
	protected int rowHeight=64;
	protected int labelOffset=64;
	protected int rowGap=5;
	protected int topMargin=30;
	/**
	 * Icons pair with labels by index; labels past the last icon get no frame.
	 */
	public ImageMenuCanvas(String backgroundPath,String[] labels,String[] actionClasses,String[] iconPaths){
		super(backgroundPath,labels,actionClasses);
		icons=new Image[iconPaths.length];
		for(int i=0;i<iconPaths.length;i++){
			try{
				icons[i]=Image.createImage(iconPaths[i]);
			}catch (IOException e){
				System.out.println(e);
			}catch (Exception e){
				System.out.println(e);
			}
		}
	}
	protected void keyPressed(int keyCode){
				super.keyPressed(keyCode);
	}
	protected void drawMenu(){
		Graphics g = buffer.getGraphics();
		try{
			drawBackground(g);
			for(int i=0;i<labels.length;i++){
				if(i==selectedIndex){
					MainMidlet.instance.textRenderer.selectFontColor(true);			
					if(i<icons.length){
						// Rows step by rowHeight plus rowGap from topMargin: with the defaults,
						// item 1 sits at 1*64+30+5 = 99.
						drawIconFrame(icons[i],true,g,labelX-20,i*rowHeight+topMargin+(i*rowGap));
					}
				} else{
					MainMidlet.instance.textRenderer.selectFontColor(false);
					if(i<icons.length){
						drawIconFrame(icons[i],false,g,labelX-20,i*rowHeight+topMargin+(i*rowGap));
					}
				}
				// The label's top sits one line height above the row's vertical middle, so it
				// lands roughly centred beside the icon.
				MainMidlet.instance.textRenderer.drawWrappedText(g,labels[i],labelX+labelOffset,(i*rowHeight+topMargin+(i*rowGap)+rowHeight/2-MainMidlet.instance.textRenderer.lineHeight),width);
			}
		}catch (Exception ex){
			System.out.println(ex);
		}
	}
	/**
	 * The frame is drawn one pixel outside the icon, red for the selected item and white
	 * otherwise, with the clip widened just enough to hold it.
	 */
	private void drawIconFrame(Image icon,boolean selected,Graphics g,int x,int y){
		if(selected){
			g.setColor(0xff0000);
		}else{
			g.setColor(0xffffff);
		}
		g.setClip(x-1,y-1,icon.getWidth()+3,icon.getHeight()+3);
		g.clipRect(x-1,y-1,icon.getWidth()+3,icon.getHeight()+3);
		g.drawLine(x-1,y-1,x+icon.getWidth(),y-1);
		g.drawLine(x-1,y-1,x-1,y+icon.getHeight());
		g.drawLine(x+icon.getWidth(),y+icon.getHeight(),x+icon.getWidth(),y-1);
		g.drawLine(x+icon.getWidth(),y+icon.getHeight(),x-1,y+icon.getHeight());
		g.drawImage(icon,x,y,Graphics.TOP | Graphics.LEFT);
		// The label is drawn after the frame, so the whole screen is drawable again.
		g.setClip(0,0,width,height);
	}
	protected void paint(Graphics g){
		g.setColor(0x000000);
		g.fillRect(
			0,
			0,
			width,
			height
		);
		try{
			g.drawImage(background,this.getWidth()/2,this.getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
		}catch(Exception e){
			System.out.println(e);
		}
		drawMenu();
		g.drawImage(buffer,0,0,Graphics.TOP | Graphics.LEFT);
	}

}
