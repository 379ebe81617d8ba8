/*
 * Draws top and bottom soft-key bars for a full-screen canvas: left and right labels in the bottom
 * bar and a centred caption in the top one. drawSoft chooses flat bars in fixed blues or a
 * gradient taken from the current Theme. The constructor leaves theme null, so setTheme must come
 * before a gradient draw. softGrad changes the theme's colour fields, and both canvases set a new
 * theme before each draw. rightStringWidth caches the right label's width so it can be
 * right-aligned, and setFont and setRightString refresh it.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SoftBar {
    String left;
    String right;
    String center_up;
    int width;
    int height;
    /**
     * Thickness of both bars. It starts at the medium system font height, while the labels use the
     * small font.
     */
    int softHeight;
    int rightStringWidth;
    boolean draw_grad;
    Theme theme;
    Font font;
    
    public void setFont(Font font){
        this.font=font;
        rightStringWidth=font.stringWidth(right);
    }
    public void setTheme(Theme theme){
        this.theme=theme;
    }
    public void setRightString(String right){
        this.right=right;
        // Uses the current font, so a later setFont also refreshes this width.
        rightStringWidth=font.stringWidth(right);
    }
    public void setLeftString(String left){
        this.left=left;
    }
    public void setCenterString(String center_up){
        this.center_up=center_up;
    }
    public void setSoftHeight(int softHeight){
        this.softHeight=softHeight;
    }
    
    public void drawSoft(Graphics g){
        if(draw_grad)
            softGrad(g);
        else
            soft(g);
    }
    public void soft(Graphics g){
        // Top of the label text, chosen so the small-font text is vertically centred in the bottom
        // bar.
        int y=(height-softHeight)+softHeight/2-font.getHeight()/2;
        g.setFont(font);
        g.setColor(0,70,150);
        g.fillRect(0,0,width,softHeight);
        g.setColor(0,100,200);
        g.fillRect(0,(height-softHeight), width, softHeight);
        g.setColor(0xffffff);
        g.drawString(left, 0, y, 0);
        g.drawString(right, width-rightStringWidth, y, 0);
        
    }
    // Bottom bar darkens the theme colours line by line, top bar brightens them back
    public void softGrad(Graphics g){
        int red = 150;
        int green = 100;
        int blue = 150;
        // With softHeight 16, step is 50/16 + 50%16 = 3 + 2 = 5. setSoftHeight must not be given
        // 0, since step divides by it.
        int step = 50/softHeight+50%softHeight;
        // Lines drawn per colour change: 3 on a 320-pixel screen. Below 107 pixels m is 0, and
        // because u is incremented before the test it never equals 0, so the colour never changes.
        int m = (3*height)/320;
        int y = (height-softHeight)+softHeight/2-font.getHeight()/2;
        int u=0;
        g.setFont(font);
        // Draws softHeight+1 lines ending at the bottom row. Channels stop at 0, and those at 0
        // are left unchanged.
        for(int i=0; i<=softHeight; i++){
            g.setColor(theme.color_red,theme.color_green,theme.color_blue);
            // Starts one row above the bar, at height-softHeight-1, and ends on row height-1.
            g.drawLine(0,(height-softHeight-1)+i,width,(height-softHeight-1)+i);
            u++;
            if(u==m){
                u=0;
                // With BlueTheme and step 5, red stays 0 while green and blue drop by 5 every m
                // lines.
                if(theme.color_red>0) theme.color_red=Math.max(0,theme.color_red-step);
                if(theme.color_green>0) theme.color_green=Math.max(0,theme.color_green-step);
                if(theme.color_blue>0) theme.color_blue=Math.max(0,theme.color_blue-step);
            }
        }
        // The top bar starts from the darkened colours and adds step back every m lines. A channel
        // that was clamped to 0 is not raised again.
        u=0;
        for(int i=0; i<=softHeight; i++){
            g.setColor(theme.color_red,theme.color_green,theme.color_blue);
            g.drawLine(0,i,width,i);
            u++;
            if(u==m){
                u=0;
                if(theme.color_red>0) theme.color_red+=step;
                if(theme.color_green>0) theme.color_green+=step;
                if(theme.color_blue>0) theme.color_blue+=step;
            }
        }
        g.setColor(0xffffff);
        g.drawString(left, 0, y, 0);
        g.drawString(right, width-rightStringWidth, y, 0);
        // The caption is centred horizontally with its top on the screen's top edge, inside the
        // top bar.
        g.drawString(center_up, width/2, 0, Graphics.TOP | Graphics.HCENTER);
    }
    public SoftBar(String left,String right, String center_up,boolean draw_grad,int width,int height){
        this.left=left;
        this.right=right;
        this.center_up=center_up;
        this.draw_grad=draw_grad;
        this.width=width;
        this.height=height;
        // softHeight and font are both derived from the system font, so bar size follows the
        // device's font metrics.
        softHeight=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM).getHeight();
        font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        rightStringWidth=font.stringWidth(right);
    }
}
