/*
 * Entry point: the constructor stores the instance in the static midlet field and gets its
 * Display, which every screen uses to switch views. startApp shows a new Menu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet{
public Display dsp;
public static Main midlet;
int count;
    
    public void startApp() {
        dsp.setCurrent(new Menu());
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {                
        this.notifyDestroyed();
    }
    
    public Main(){
        midlet=this;
        dsp=Display.getDisplay(this);

    }
}
