/*
 * Starts the Swing Application Framework application, shows the main view and keeps open
 * competitions in an array of slots indexed by competition number. launchCompetition and load both
 * fill the current slot, hand the championship to the view and then advance the counter. save
 * writes the competition of the selected window to a .ct file with Java serialization. load reads
 * one back through a stream that refuses any class outside this package, java.lang, java.util or
 * primitive types.
 */
package dravazo;

import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;

import javax.swing.JFileChooser;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main application.
 */
public class DravaZoApp extends SingleFrameApplication {
    DravaZoView ComToolview;
    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // getViewer returns null until this runs.
        ComToolview = new DravaZoView(this);
        show(ComToolview);
    }
    public DravaZoView getViewer(){
        return ComToolview;
    }

    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of DravaZoApp
     */
    public static DravaZoApp getApplication() {
        return Application.getInstance(DravaZoApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // launch creates the single instance and calls startup; getApplication returns that same
        // instance afterwards.
        launch(DravaZoApp.class, args);
    }
    
    /**
     * The competition slots. _competNumber grows with each launch or load and is never reused;
     * the array grows when it is full.
     */
    private Competition [] compet = {null,null,null,null,null,null,null,null,null,null,null,null,null};
    /**
     * Next free slot: after two championships have been launched it is 2.
     */
    private int _competNumber = 0;

    public Competition getCompet(int competNumber){
        return compet[competNumber];
    }
    
    public void save() throws FileNotFoundException, IOException{
        // The competition of the selected window is the one written.
        int shown = getViewer().getSelectedCompetNumber();
        // A negative number means no competition window is selected, so no file dialog opens.
        if (shown < 0) {
            return;
        }
        JFileChooser choice = new JFileChooser();
        filterFileExtension filter = new filterFileExtension();
        choice.addChoosableFileFilter(filter);
        int retour = choice.showSaveDialog(getViewer().getComponent());
        if (retour==JFileChooser.APPROVE_OPTION)
        {
            System.out.println("path = "+choice.getSelectedFile().getAbsolutePath());
            String fileName = choice.getSelectedFile().getAbsolutePath();
            // Adds the extension when it is missing: "league" becomes "league.ct", while
            // "league.ct" is kept as is.
            if(!fileName.endsWith(".ct")){
                fileName+=".ct";
            }
            // Both streams are closed even when writing fails, and the IOException reaches the
            // caller.
            try (FileOutputStream fos = new FileOutputStream(fileName);
                    ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                oos.writeObject(compet[shown]);
            }
        }

    }
    public void load() throws FileNotFoundException, IOException, ClassNotFoundException{
        JFileChooser choice = new JFileChooser() ;
        filterFileExtension filter = new filterFileExtension();
        choice.addChoosableFileFilter(filter);
        int retour = choice.showOpenDialog(getViewer().getComponent());
        if (retour==JFileChooser.APPROVE_OPTION)
        {
            System.out.println("path = "+choice.getSelectedFile().getAbsolutePath());
            // Only a path containing ".ct" anywhere is read; any other choice is ignored.
            if(choice.getSelectedFile().getAbsolutePath().contains(".ct")){
                try (FileInputStream fis = new FileInputStream(choice.getSelectedFile().getAbsolutePath());
                        ObjectInputStream ois = new ObjectInputStream(fis) {
                            @Override
                            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                // Runs for each class descriptor in the stream, nested ones
                                // included, before that class is loaded; an unlisted name aborts
                                // readObject with InvalidClassException.
                                if (!isCompetitionDataClass(desc.getName())) {
                                    throw new InvalidClassException(desc.getName(), "Unexpected class in competition file");
                                }
                                return super.resolveClass(desc);
                            }
                        }) {
                    Competition newCompet = (Competition)ois.readObject();
                    // The file carries the number from the session that saved it; renumbering
                    // makes the competition's number equal its slot here.
                    newCompet.setCompetNumber(_competNumber);
                    compet[_competNumber] = newCompet;
                    getViewer().showNewChampionship((TypeChampionship)compet[_competNumber]);
                    System.out.println(compet[_competNumber].TypeCompetition());
                    compet[_competNumber].updateTables();
                    // Reached only if reading, casting and showing succeeded; an exception above
                    // leaves the counter where it was.
                    nextCompetNumber();
                }
            }
        }
    }
    private static boolean isCompetitionDataClass(String name){
        String n = name;
        // Array descriptor names start with one "[" per dimension. After stripping them, a single
        // letter is a primitive element type, so "[[I" becomes "I". An object array such as
        // "[Ldravazo.Player;" reduces to "dravazo.Player".
        while(n.startsWith("[")){
            n = n.substring(1);
        }
        if(n.length() == 1){
            return true;
        }
        if(n.startsWith("L") && n.endsWith(";")){
            n = n.substring(1, n.length()-1);
        }
        // The accepted prefix is derived from Competition's class name, here "dravazo.".
        String appPackage = Competition.class.getName().substring(0, Competition.class.getName().lastIndexOf('.')+1);
        return n.startsWith(appPackage) || n.startsWith("java.lang.") || n.startsWith("java.util.");
    }
    public void launchCompetition(int type, String competName, int playerNumber, String[] playerName, boolean isMatchReturn){
        if(type==1){
            compet[_competNumber] = new TypeChampionship(_competNumber,competName,playerNumber, playerName, isMatchReturn);
            getViewer().showNewChampionship((TypeChampionship)compet[_competNumber]);
        }
        nextCompetNumber();
    }
    /** Moves to the next slot, and grows the array when it is full. */
    private void nextCompetNumber(){
        _competNumber++;
        // Doubles the array when the counter reaches its length, for example from 13 to 26, so the
        // next slot is always in range.
        if(_competNumber==compet.length){
            compet = Arrays.copyOf(compet, compet.length*2);
        }
    }
}
