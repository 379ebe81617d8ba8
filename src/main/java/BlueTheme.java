/**
 * A Theme whose colour is changed to red 0, green 120, blue 180.
 */
public class BlueTheme extends Theme {
    
    public BlueTheme(){
        super.color_red = 0;
        super.color_green = 120;
        super.color_blue = 180;
    }
}
