/*
 * Shows a decimal value in a chosen radix, both as a one-line result and as long-division working.
 * Each step writes the quotient and the radix, then quotient*radix below, then the remainder
 * digit, and moves right until the quotient is zero. Arrow keys or 2/4/6/8 set direction flags
 * that key() turns into one-pixel scrolls at the start of each paint. Because paint calls repaint,
 * the view keeps moving while a key is held. Key 0 resets the offset, # shows an overlay, and key
 * code -7 returns to a new Menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultCanvas extends Canvas {
    /**
     * Direction flags: keyPressed sets them and keyReleased clears them. key() reads them every
     * frame.
     */
    boolean up,down,left,right;
    boolean alert=false;
    int screenWidth;
    int screenHeight;
    int lastKey;
    int offsetX;
    int offsetY;
    int spare;
    Font font;
    long value;
    int radix;
    SoftBar sb;
    public final void paint(Graphics g){
        // Offsets move before drawing, so each frame with a held direction shifts the content by
        // one pixel.
        key();
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(font);
        drawDigits(this,g,value,radix,offsetX,offsetY+font.getHeight());
        try{
            g.drawString(value+"D = "+Long.toString(value, radix),offsetX,offsetY,Graphics.TOP | Graphics.LEFT);
        }catch(Exception e){}
        sb.setTheme(new BlueTheme());
        // lastKey holds the last key pressed, so after KEY_POUND the overlay stays until another
        // key. It is drawn before the bars, while the theme colours are still unshifted.
        if(lastKey==Canvas.KEY_POUND)
            g.drawImage(overlay(),screenWidth/2,screenHeight/2,Graphics.VCENTER | Graphics.HCENTER); 
        sb.drawSoft(g);
        // Requesting a repaint from paint keeps frames coming, which is what lets held keys
        // scroll.
        this.repaint();
    }
    // Draws the repeated division by the radix, one column per step, with the remainder digit below
    static void drawDigits(ResultCanvas canvas,Graphics g,long n,int radix,int x,int y)
    {
        int digit;
        String str;
        
        // Each column starts one text row below the previous one. For 10 in radix 2, the columns
        // show 10/10/0, 5/4/1, 2/2/0 and 1/0/1, giving remainders 0,1,0,1 from left to right. Read
        // from right to left, these spell 1010.
        do{
            str=String.valueOf(n);
            int h = g.getFont().getHeight();
            int w = g.getFont().stringWidth(str)+2;
            g.setColor(0);
            g.drawString(str+" "+radix, x,y,Graphics.TOP | Graphics.LEFT);
            g.drawLine(x+w,y,x+w,y+h*3);
            g.drawLine(x+w,y+h,x+w*2,y+h);
            
            y=y+h;
            // n%radix has the sign of n, so abs keeps the digit in 0..radix-1 for negative values.
            // n/radix truncates toward zero, so the loop still reaches 0.
            digit=(int)Math.abs(n%radix);
            str=String.valueOf(n/radix*radix);
            g.drawString(str, x,y,Graphics.TOP | Graphics.LEFT);
            
            n=n/radix;
            
            g.drawLine(x,y+h,x+w,y+h);
            g.setColor(255);
            // Remainders above 9 become letters: 10 is 'a' and 35 is 'z', matching Long.toString.
            g.drawChar(digit<=9 ? (char)(digit+'0') : (char)(digit-10+'a'),x+1,y+h,Graphics.TOP | Graphics.LEFT);
            
            // The do-while always draws at least one column, so a value of 0 shows a single step
            // with digit 0.
            x=x+w+2;}while(n!=0);
    }
    public void key(){
        if (up)
            offsetY++;
        if (down)
            offsetY--;
        if (left)
            offsetX++;
        if (right)
            offsetX--;
        
    }
    public Image overlay(){
        // Sized at 200/240 of the width and 200/320 of the height, giving 200x200 on 240x320.
        Image img=Image.createImage(200*screenWidth/240,200*screenHeight/320);
        Graphics g=img.getGraphics();
        g.setColor(sb.theme.color_red,sb.theme.color_green,sb.theme.color_blue);
        g.fillRect(0,0,img.getWidth(),img.getHeight());
        g.setColor(0);
        g.drawString("Mini Graphic Mod",img.getWidth()/2,img.getHeight()/2-Font.getDefaultFont().getHeight(),Graphics.TOP | Graphics.HCENTER);
        g.drawString("by Modder",img.getWidth()/2,img.getHeight()/2,Graphics.TOP | Graphics.HCENTER);
        return img;
    }
    /**
     * Any release clears all four flags, so letting go of one key also stops a second held
     * direction.
     */
    public void keyReleased(int keyCode){
        right=false;
        left=false;down=false;up=false;
    }
    protected final void keyPressed(int keyCode){
        // Stored for paint, which shows the overlay while this is KEY_POUND.
        lastKey=keyCode;
        int gameAction=this.getGameAction(keyCode);
        if(keyCode==Canvas.KEY_NUM2||gameAction==Canvas.UP){
            up=true;
        }
        if(keyCode==Canvas.KEY_NUM8||gameAction==Canvas.DOWN){
            down=true;
        }
        if(keyCode==Canvas.KEY_NUM4||gameAction==Canvas.LEFT){
            left=true;
        }
        if(keyCode==Canvas.KEY_NUM6||gameAction==Canvas.RIGHT){
            right=true;
        }
        if(keyCode==-7){
            Main.midlet.dsp.setCurrent(new Menu());}
        // 0 puts the view back at its starting offset.
        if(keyCode==Canvas.KEY_NUM0) offsetX=offsetY=Font.getDefaultFont().getHeight();
        this.repaint();
    }
    /**
     * Repeats are handled as fresh presses, which also update lastKey and request a repaint.
     */
    protected final void keyRepeated(int keycode){
        keyPressed(keycode);
    }
    public ResultCanvas(long value,int radix) {
        this.value=value;
        this.radix=radix;
        this.setFullScreenMode(true);
        // The starting offset equals one medium-font line height. Key 0 resets to the default
        // font's height instead.
        offsetX=offsetY=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM).getHeight();
        screenWidth=this.getWidth();
        screenHeight=this.getHeight();
        font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        spare=0;
        sb=new SoftBar("","Назад","",true,screenWidth,screenHeight);
    }
}
