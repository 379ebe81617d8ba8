/*
 * Converts a number typed in one base into another base. The constructor builds the four text
 * fields and two commands and makes the form its own listener. commandAction reads both bases,
 * checks they lie in 2..36, parses the number with Long.parseLong in the source base and writes
 * Long.toString in the target base into the result field. Any failure shows an error alert over
 * the current screen and leaves the result field as it was.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public final class BaseForm extends Form implements CommandListener{
Command nextCommand;
Command mainCommand;
/**
 * Limited to 10 characters, which keeps any accepted value small enough for Long.parseLong in most
 * bases.
 */
TextField sourceNumber=new TextField("Исходное число","",10,TextField.ANY);
TextField targetSystem;
TextField sourceBase=new TextField("Система счисления этого числа","",2,TextField.NUMERIC);
TextField result;

    /**
     * The current screen is passed as the screen to return to, so the form comes back once the
     * alert closes.
     */
    static void showAlert(String title,String text, AlertType type) {
        
        Alert alert = new Alert(title, text, null, type);        
        Main.midlet.dsp.setCurrent(alert, Main.midlet.dsp.getCurrent());
        
    }
    public final void commandAction(Command comm,Displayable item){
        if(comm.equals(List.SELECT_COMMAND)||comm.equals(nextCommand)){
            // These defaults are never used: every parse failure returns before conversion.
            int source=10;
            int target=16;
            long val=0;
            
            try{
                source = Integer.parseInt(sourceBase.getString().trim());
                target = Integer.parseInt(targetSystem.getString().trim());
            }catch(NumberFormatException e){
                showAlert("?p\u0438???","????p??? p\u0438p?? ? ??p?pp?? ?p?????\u0438p", AlertType.ERROR);
                return;
            }
            
            // Long.parseLong and Long.toString only work with radixes 2..36, so both bases are
            // checked before either is used.
            if (source < 2 || source >36 || target <2||target > 36){
                showAlert("?p\u0438???", "?p?????\u0438? ?????? ?ppp ?p 2 ?? 36", AlertType.ERROR);
                return;
            }
            
            try{
                // The digits must be valid in the source base, so "19" in base 8 fails and goes to
                // the catch.
                val = Long.parseLong(sourceNumber.getString().trim(), source);} 
                catch(NumberFormatException e){
                    showAlert("?p\u0438???","????p??? p\u0438p?? ??p ?????pp\u0438p????\u0438p", AlertType.ERROR);
                    return;
                }
            
              // For example, "ff" in base 16 is 255, and target 2 shows "11111111". A leading
              // minus sign is kept, so "-ff" gives "-11111111".
              result.setString(Long.toString(val, target));
        }
        if (comm.equals(mainCommand)){
            Main.midlet.dsp.setCurrent(new Menu());
        }        
    }
    
    public BaseForm() {
        super("??? в ???");
        targetSystem=new TextField("Система счисления, в которую переводим","",2,TextField.NUMERIC);
        result=new TextField("Результат","", 256, TextField.ANY);
        nextCommand=new Command("Далее",Command.OK, 1);
        mainCommand=new Command("На главную", Command.BACK, 2);
        this.addCommand(nextCommand);
        this.addCommand(mainCommand);
        this.append(sourceNumber);
        this.append(sourceBase);
        this.append(targetSystem);
        this.append(result);
        this.setCommandListener(this);
    }

}
