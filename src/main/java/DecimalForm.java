/*
 * Takes a decimal number and a target base and opens a ResultCanvas that draws the conversion.
 * commandAction parses both fields and opens the canvas only when the base is in 2..36. A bad
 * number or base shows an error alert instead. The main-menu command returns to a new Menu.
 * showAlert puts the alert over the current screen, so the form reappears after it closes.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public final class DecimalForm extends Form implements CommandListener {
    /**
     * NUMERIC allows digits and a leading minus, so the value can be negative. The 10-character
     * limit keeps it well inside long range.
     */
    TextField decimalNumber=new TextField("Исходное число в десятичной системе счисления","",10,TextField.NUMERIC);
    TextField targetSystem=new TextField("Система счисления, в которую переводим","",2,TextField.NUMERIC);
    Command nextCommand;
    Command mainCommand;
    public final void commandAction(Command comm, Displayable item) {
        if(comm.equals(List.SELECT_COMMAND)||comm.equals(nextCommand)){
            long n=0;
            int radix=0;
            try{
                // An empty field throws NumberFormatException here, which lands in the catch
                // below, and nothing is opened.
                n=Long.parseLong(decimalNumber.getString());
                radix=Integer.parseInt(targetSystem.getString());
                // Radix 0 would divide by zero in ResultCanvas.drawDigits, radix 1 would never end
                // its loop, and above 36 there are no digits (Long.toString falls back to base 10).
                if (radix<2||radix>36) showAlert("\u0420N\u04218\u0420\u0451\u0420a\u0420j\u0420`",
                        "\u0420N\u04211\u0420m\u0420n\u0420b\u0420`\u0420m\u0420\u0451\u0420e \u0420d\u0420n\u0420k\u0420f\u0420m\u0420n \u0420a\u0421;\u04212\u0421< \u0420m\u0420e \u0420l\u0420e\u0420m\u0421<\u04218\u0420e 2",
                        AlertType.ERROR);
                else Main.midlet.dsp.setCurrent(new ResultCanvas(n,radix));
            }catch(NumberFormatException e){
                // Reached when either field is empty or not a number. The form stays the screen to
                // return to.
                showAlert("\u0420N\u04218\u0420\u0451\u0420a\u0420j\u0420`",
                        "\u0420M\u0420e\u0420b\u0420e\u04210\u0420m\u0421;\u0420e \u0420d\u0420`\u0420m\u0420m\u0421;\u0420e",
                        AlertType.ERROR);
            }
        }
        if(comm.equals(mainCommand)){
            Main.midlet.dsp.setCurrent(new Menu());
            
        }
    }
    static void showAlert(String title,String text, AlertType type) {
        
        Alert alert = new Alert(title, text, null, type);
        
        Main.midlet.dsp.setCurrent(alert, Main.midlet.dsp.getCurrent());
        
    }
    /**
     * The two commands are created here rather than at their declarations. Both are added before
     * the form becomes its own listener.
     */
    public DecimalForm() {
        super("Десятичная в ???");
        nextCommand=new Command("Далее",Command.OK, 1);
        mainCommand=new Command("На главную", Command.BACK, 2);
        this.addCommand(nextCommand);
        this.addCommand(mainCommand);
        this.append(decimalNumber);
        this.append(targetSystem);
        this.setCommandListener(this);
    }

}
