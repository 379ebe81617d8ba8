/*
 * Tests start the MIDlet inside this JVM through MicroEmulator's Headless runner, then drive its
 * screens by calling key handlers and command actions directly. They observe screen changes by
 * polling the display's current screen, and check drawing by painting into off-screen images and
 * reading pixels. Every test shares the one running MIDlet and its Display, so each test that
 * leaves the menu brings it back before ending.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * One test a job, driving the MIDlet that MicroEmulator runs in this JVM. Methods run in name
 * order: the start test sees the first screen, and exit, which ends the MIDlet, runs last (so it is
 * numbered after the soft bars).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NotationsTest {
    /**
     * Expected colour of the menu highlight and of the result overlay, compared against pixels
     * with alpha already masked off.
     */
    static final int THEME = 0x0078b4; // BlueTheme: 0, 120, 180

    @BeforeClass
    public static void startMidlet() {
        // The system class loader makes the Main the emulator starts the same class whose static
        // midlet field these tests read; record stores stay in memory.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, and returns the current screen once it
     * is an instance of the type; otherwise it fails naming what is shown.
     */
    static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Before the MIDlet exists there is no screen, and a null current never matches the
            // type.
            Displayable current = Main.midlet == null ? null : Main.midlet.dsp.getCurrent();
            if (type.isInstance(current)) return current;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + " on screen, but " + Main.midlet.dsp.getCurrent());
    }

    /** Dismisses the alert on screen the way its OK soft key does. */
    static void dismissAlert() throws InterruptedException {
        Alert alert = (Alert) waitFor(Alert.class);
        // Goes through the emulator's display access, so the alert's dismiss command is handled as
        // if the key were pressed.
        MIDletBridge.getMIDletAccess(Main.midlet).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
    }

    /**
     * The array is row-major with scanlength w, so pixel (x, y) is at y * w + x.
     */
    static int[] pixels(Image img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] rgb = new int[w * h];
        img.getRGB(rgb, 0, w, 0, 0, w, h);
        // Drops alpha so pixels compare with plain 0xRRGGBB constants.
        for (int i = 0; i < rgb.length; i++) rgb[i] &= 0xffffff;
        return rgb;
    }

    /**
     * Scans rows fromRow up to but not including toRow; with w 176 and rows 3 to 4 that is indices
     * 528 to 703. The caller keeps toRow within the image height.
     */
    static boolean hasColour(int[] rgb, int w, int fromRow, int toRow, int colour) {
        for (int i = fromRow * w; i < toRow * w; i++) if (rgb[i] == colour) return true;
        return false;
    }

    @Test
    public void job1StartShowsMenu() throws Exception {
        // The first screen of the running MIDlet must be the menu.
        waitFor(Menu.class);
    }

    @Test
    public void job2MenuWrapsHighlightsAndSelects() throws Exception {
        Menu menu = new Menu();
        // Key codes 50, 56 and 53 are the digit keys 2, 8 and 5. Key 2 moves the new menu's cursor
        // to 3 and key 8 then brings it to 0, so the cursor wraps both ways.
        menu.keyPressed(50);
        assertEquals(3, menu.cursor);
        menu.keyPressed(56);
        assertEquals(0, menu.cursor);
        menu.keyPressed(56);
        Image img = Image.createImage(menu.width, menu.height);
        menu.paint(img.getGraphics());
        int[] rgb = pixels(img);
        // The rightmost column is read, so the pixels come from the row background.
        int right = menu.width - 1;
        // After the third key press the second row carries the theme colour and the first row is
        // white.
        assertEquals(THEME, rgb[(menu.top + menu.itemHeight + 1) * menu.width + right]);
        assertEquals(0xffffff, rgb[(menu.top + 1) * menu.width + right]);
        // Selecting the second entry opens the base form.
        menu.keyPressed(53);
        waitFor(BaseForm.class);
    }

    @Test
    public void job3DecimalFormOpensResultOrShowsAlert() throws Exception {
        DecimalForm form = new DecimalForm();
        Main.midlet.dsp.setCurrent(form);
        waitFor(DecimalForm.class);
        form.decimalNumber.setString("255");
        // A target base of 1 is refused with an alert, and the form comes back.
        form.targetSystem.setString("1");
        form.commandAction(form.nextCommand, form);
        dismissAlert();
        waitFor(DecimalForm.class);
        // Above 36 there are no digits: refused the same way.
        form.targetSystem.setString("40");
        form.commandAction(form.nextCommand, form);
        dismissAlert();
        waitFor(DecimalForm.class);
        // An empty number is refused too, while the target base of 16 stays in place for the next
        // step.
        form.decimalNumber.setString("");
        form.targetSystem.setString("16");
        form.commandAction(form.nextCommand, form);
        dismissAlert();
        waitFor(DecimalForm.class);
        form.decimalNumber.setString("255");
        // The valid input opens a result canvas that holds the value and the radix.
        form.commandAction(form.nextCommand, form);
        ResultCanvas result = (ResultCanvas) waitFor(ResultCanvas.class);
        assertEquals(255, result.value);
        assertEquals(16, result.radix);
        form.commandAction(form.mainCommand, form);
        waitFor(Menu.class);
    }

    @Test
    public void job4ResultCanvasScrollsShowsOverlayDrawsDivisionAndGoesBack() throws Exception {
        // Not made current, so only this test paints it and moves its view.
        ResultCanvas canvas = new ResultCanvas(31, 16);
        int w = canvas.screenWidth, h = canvas.screenHeight, start = canvas.offsetY;
        int fh = canvas.font.getHeight();
        // 31 in base 16 is two steps, each column a row lower: remainders f, then 1.
        Image img = Image.createImage(w, h);
        canvas.paint(img.getGraphics());
        int[] rgb = pixels(img);
        // Text rows 3 and 4 below the start offset contain blue and row 5 does not, so exactly two
        // division steps are drawn.
        assertTrue(hasColour(rgb, w, start + 3 * fh, start + 4 * fh, 0x0000ff));
        assertTrue(hasColour(rgb, w, start + 4 * fh, start + 5 * fh, 0x0000ff));
        assertTrue(!hasColour(rgb, w, start + 5 * fh, start + 6 * fh, 0x0000ff));
        // Key press 8 and two paints lower the offset by 2, and nothing more after release. Key 0
        // restores the start offset.
        canvas.keyPressed(56);
        canvas.paint(img.getGraphics());
        canvas.paint(img.getGraphics());
        assertEquals(start - 2, canvas.offsetY);
        canvas.keyReleased(56);
        canvas.paint(img.getGraphics());
        assertEquals(start - 2, canvas.offsetY);
        canvas.keyPressed(48);
        assertEquals(start, canvas.offsetY);
        // The # key shows an overlay whose centre pixel has the theme colour; on a 176 by 220
        // screen that is index 110 * 176 + 88 = 19448.
        canvas.keyPressed(35);
        canvas.paint(img.getGraphics());
        assertEquals(THEME, pixels(img)[h / 2 * w + w / 2]);
        Main.midlet.dsp.setCurrent(canvas);
        waitFor(ResultCanvas.class);
        // Key code -7 on the current canvas returns to the menu.
        canvas.keyPressed(-7);
        waitFor(Menu.class);
    }

    @Test
    public void job5BaseFormConvertsAndShowsOneAlert() throws Exception {
        BaseForm form = new BaseForm();
        Main.midlet.dsp.setCurrent(form);
        waitFor(BaseForm.class);
        form.sourceNumber.setString("ff");
        form.sourceBase.setString("16");
        form.targetSystem.setString("2");
        form.commandAction(form.nextCommand, form);
        // 0xff is 255, which is eight ones in base 2.
        assertEquals("11111111", form.result.getString());
        // Base 1 fails the range check and the parse: the range alert alone shows.
        form.sourceBase.setString("1");
        form.commandAction(form.nextCommand, form);
        dismissAlert();
        assertTrue(form == waitFor(BaseForm.class));
        // The refused input leaves the earlier result unchanged.
        assertEquals("11111111", form.result.getString());
        form.commandAction(form.mainCommand, form);
        waitFor(Menu.class);
    }

    @Test
    public void job6AboutGoesBackToMenu() throws Exception {
        AboutForm about = new AboutForm();
        Main.midlet.dsp.setCurrent(about);
        waitFor(AboutForm.class);
        about.commandAction(about.backCommand, about);
        waitFor(Menu.class);
    }

    @Test
    public void job7SoftBarsPaintFlatAndGradient() throws Exception {
        Image img = Image.createImage(176, 220);
        new SoftBar("", "", "", false, 176, 220).drawSoft(img.getGraphics());
        int[] rgb = pixels(img);
        // Index 88 is the middle of row 0 and 219 * 176 + 88 = 38632 is the middle of the last
        // row, so the flat bars have different top and bottom colours.
        assertEquals(0x004696, rgb[88]);
        assertEquals(0x0064c8, rgb[219 * 176 + 88]);
        SoftBar grad = new SoftBar("", "", "", true, 176, 220);
        // A fresh BlueTheme is set before each draw because drawing changes the theme's colour
        // fields, as the check on color_green shows.
        grad.setTheme(new BlueTheme());
        grad.drawSoft(img.getGraphics());
        rgb = pixels(img);
        // Each row of the bottom bar is no brighter than the one above, in green and in blue.
        int top = 219 - grad.softHeight;
        // Compares each bar row with the row below it, down to the image's last row. The masks
        // keep blue and green in place, so no shift is needed.
        for (int y = top; y < 219; y++) {
            int upper = rgb[y * 176 + 88], lower = rgb[(y + 1) * 176 + 88];
            assertTrue((lower & 0xff) <= (upper & 0xff) && (lower & 0xff00) <= (upper & 0xff00));
        }
        // The gradient must actually change colour from the bar's top row to the last row.
        assertTrue(rgb[219 * 176 + 88] != rgb[top * 176 + 88]);
        // Height 18 makes a step of 16, which takes green past 0: it stops there.
        grad.setTheme(new BlueTheme());
        grad.setSoftHeight(18);
        grad.drawSoft(img.getGraphics());
        assertEquals(0, grad.theme.color_green);
    }

    @Test
    public void job8ExitEndsMidletThroughNotifyDestroyed() throws Exception {
        Menu menu = (Menu) waitFor(Menu.class);
        assertNotNull(MIDletBridge.getMIDletContext(Main.midlet));
        // Key 2 then 5 on the menu on screen selects exit. The MIDlet's context is gone as soon as
        // the call returns.
        menu.keyPressed(50);
        menu.keyPressed(53);
        assertNull(MIDletBridge.getMIDletContext(Main.midlet));
    }
}
