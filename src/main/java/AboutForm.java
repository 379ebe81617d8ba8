/*
 * Shows a fixed text block in a form with one back command, and returns to a new Menu through the
 * shared display in Main when that command is chosen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class AboutForm extends Form implements CommandListener {

    Command backCommand=new Command("Ha\u0437a\u0434", Command.BACK, 1);
    String text="Notations\n\nMini Graphic mod by Modder\n\nАвтор: Иван Example Петров\n\nПрограмма - перевод из одних систем счисления в другую, для телефонов Sony Ericsson. Также возможна работа на других телефонах.\n-= Помощь автору =-\n\nWeb-Money:\nE000000000000\nR000000000000\nU000000000000\nZ000000000000\n\n- - - - - - - - - - - - - - - - - -\n\nExample (Petrov Software)\nСтрана, Примерная область, г. Примерный 2009";
    
    public final void commandAction(Command comm, Displayable item){
        // Compared by reference: the form registers only this one command object.
        if (comm==backCommand)
            Main.midlet.dsp.setCurrent(new Menu());
    }
    public AboutForm() {
        super("O \u043fpo\u0433pa\u043c\u043ce");
        // The whole text is appended as a single string item.
        this.append(text);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }
}
