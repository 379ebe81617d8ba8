/**
 * Mutable RGB triple, default 0,150,150, read and changed by SoftBar.
 */
public class Theme{
    int color_red;
    int color_green;
    int color_blue;
    public Theme(){
        color_red=0;
        color_green=150;
        color_blue=150;
    }
}
