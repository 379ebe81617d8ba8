/*
 * Full-screen main menu drawn on a canvas. Four items are listed from a top offset scaled to the
 * screen height, the selected row is filled with the soft-bar theme colour, and gradient soft bars
 * are drawn over the edges. Keys 2 and 8 or up and down move a wrapping cursor. Key 5, fire or key
 * code -6 opens the chosen screen through select, and key code -7 exits.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Menu extends Canvas{
    int cursor;
    int itemHeight;
    int width;
    int height;
    int top;
    String element[]={"DEC \u0432 ???","??? \u0432 ???","O \u043fpo\u0433pa\u043c\u043ce","B\u044bxo\u0434"};
    SoftBar softBar;
    
    public void paint(Graphics g) {
        // softGrad changes the theme's colour fields as it draws, so a new BlueTheme starts every
        // frame from the same colours.
        softBar.setTheme(new BlueTheme());
        drawBackground(g);
        drawArrayString(g);    
        drawCursor(g);
        softBar.drawSoft(g);
        // Calling repaint from paint queues the next frame, so the menu redraws continuously.
        this.repaint();
    }
    public void drawBackground(Graphics g){
        g.setColor(0xffffff);
        g.fillRect(0,0,width,height);
    }
    public void drawCursor(Graphics g){
        g.setColor(softBar.theme.color_red,softBar.theme.color_green,softBar.theme.color_blue);
        // Row c starts at top + c*itemHeight, the same spacing as drawArrayString, so the
        // highlight covers the item and its text is drawn again on top.
        g.fillRect(0,top+cursor*itemHeight,width,itemHeight);
        g.setColor(0,200,255);
        g.drawString(element[cursor],0,top+cursor*itemHeight,0);
    }
    public void drawArrayString(Graphics g){
        g.setColor(0);
        for(int i=0;i<element.length;i++)
            g.drawString(element[i],0,top+ i*itemHeight,0);
    }
    /**
     * Indexes follow the element array order. Any other value does nothing.
     */
    public void select(int cursor){
        if (cursor==0)
            Main.midlet.dsp.setCurrent(new DecimalForm());
        if(cursor==1)
            Main.midlet.dsp.setCurrent(new BaseForm());
        if(cursor==2)
            Main.midlet.dsp.setCurrent(new AboutForm());
        if(cursor==3)
            Main.midlet.destroyApp(true);
    }
    protected void keyPressed(int keyCode){
        int gameAction=this.getGameAction(keyCode);
        // The cursor wraps at both ends.
        if(keyCode==Canvas.KEY_NUM2||gameAction==Canvas.UP){
            cursor--;
            if (cursor<0)cursor=element.length-1;
        }
        if(keyCode==Canvas.KEY_NUM8||gameAction==Canvas.DOWN){
            cursor++;
            if (cursor>element.length-1)cursor=0;
        }  
        if(keyCode==Canvas.KEY_NUM5||keyCode==-6||gameAction==Canvas.FIRE){
            select(cursor); }
        if(keyCode==-7)
            Main.midlet.destroyApp(true);
    }
    public Menu(){
        this.setFullScreenMode(true);
        cursor=0;
        width=this.getWidth();
        height=this.getHeight();
        itemHeight=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM).getHeight();
        // Places the list at 100/320 of the screen height: 100 pixels on a 320-pixel screen, 75 on
        // a 240-pixel one.
        top = 100*height/320;
        softBar=new SoftBar("Выбор","Выход","Notations Mini Graphic Mod",true,width,height);
    }
}
