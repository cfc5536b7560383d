/*
 * Builds a frame-style competition window with two tabs. One tab shows fixtures and results,
 * picked day by day from a combo box; the other holds the league table above a progress panel.
 * initComponents lays out placeholder Swing components at construction. initParam then binds the
 * window to a TypeChampionship, switches the panels to GridBagLayout and creates one FixtureViewer
 * per day, hiding all but the first. The day handler and update both read arrays and fields that
 * initParam fills, so initParam has to run before either; currentFixtureViewer tells the handler
 * which day viewer to hide next.
 */
package dravazo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The championship view: shows results, fixtures and championship tables
 * @see DravaZoView
 * @see TableViewer
 * @see ProgressPanel
 * @see FixtureViewer
 */

public class ChampionshipView extends CompetitionView{
    /** Creates new form ChampionshipView with no parameter */
    public ChampionshipView() {
        // Used without a main frame, so pack gives the window the 1366 by 768 preferred size set
        // in initComponents.
        initComponents();
    }
    /** Creates new form ChampionshipView with mainframe of the app
    * @param mainFrame The view of DravaZoApp
    */
    ChampionshipView(JFrame mainFrame) {
        initComponents();
        // getSize returns a copy, so shrinking it leaves the main frame untouched. A 1366 by 768
        // main frame gives 1351 by 668 here, applied to both this window and the tables panel.
        Dimension dim = mainFrame.getSize();
        dim.setSize(dim.getWidth()-15, dim.getHeight()-100);
        setSize(dim);
        panelTables.setSize(dim);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        panelFixtures = new JPanel();
        panelFixturesDetails = new JPanel();
        dayPicker = new JComboBox();
        panelTables = new JPanel();

        setPreferredSize(new Dimension(1366, 768));

        jTabbedPane1.setName("jTabbedPane1"); // NOI18N

        panelFixtures.setName("panelFixtures"); // NOI18N

        // Colours and the fixtures tab title come from this class's resource bundle, reached
        // through the application context.
        ResourceMap resourceMap = Application.getInstance(DravaZoApp.class).getContext().getResourceMap(ChampionshipView.class);
        panelFixturesDetails.setBackground(resourceMap.getColor("panelFixturesDetails.background")); // NOI18N
        panelFixturesDetails.setBorder(BorderFactory.createCompoundBorder());
        panelFixturesDetails.setName("panelFixturesDetails"); // NOI18N

        // Placeholder entries only; initParam replaces this model with one entry per championship
        // day. Labels must keep the form "Day N", because dayPickerActionPerformed parses the
        // number after the space.
        dayPicker.setModel(new DefaultComboBoxModel(new String[] { "Day 1", "Day 2", "Day 3", "Day 4" }));
        dayPicker.setName("dayPicker"); // NOI18N
        dayPicker.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dayPickerActionPerformed(evt);
            }
        });

        GroupLayout panelFixturesDetailsLayout = new GroupLayout(panelFixturesDetails);
        panelFixturesDetails.setLayout(panelFixturesDetailsLayout);
        panelFixturesDetailsLayout.setHorizontalGroup(
            panelFixturesDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFixturesDetailsLayout.createSequentialGroup()
                .addGap(154, 154, 154)
                .addComponent(dayPicker, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(800, Short.MAX_VALUE))
        );
        panelFixturesDetailsLayout.setVerticalGroup(
            panelFixturesDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFixturesDetailsLayout.createSequentialGroup()
                .addComponent(dayPicker, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(483, Short.MAX_VALUE))
        );

        GroupLayout panelFixturesLayout = new GroupLayout(panelFixtures);
        panelFixtures.setLayout(panelFixturesLayout);
        panelFixturesLayout.setHorizontalGroup(
            panelFixturesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFixturesLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(panelFixturesDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(203, Short.MAX_VALUE))
        );
        panelFixturesLayout.setVerticalGroup(
            panelFixturesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFixturesLayout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addComponent(panelFixturesDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The titles given here are overwritten in initParam with fixed English text.
        jTabbedPane1.addTab(resourceMap.getString("panelFixtures.TabConstraints.tabTitle"), panelFixtures); // NOI18N

        panelTables.setName("panelTables"); // NOI18N
        panelTables.setPreferredSize(new Dimension(1366, 768));

        GroupLayout panelTablesLayout = new GroupLayout(panelTables);
        panelTables.setLayout(panelTablesLayout);
        panelTablesLayout.setHorizontalGroup(
            panelTablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1325, Short.MAX_VALUE)
        );
        panelTablesLayout.setVerticalGroup(
            panelTablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 702, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Tables", panelTables);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 1330, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE))
        );
        pack();
    }

      private void dayPickerActionPerformed(ActionEvent evt) {
          // Turns the selected label into a zero-based day index: "Day 3" splits into "Day" and
          // "3", giving 3 and index 2. The viewer shown now is hidden before the new one is shown,
          // so one day's fixtures stay visible; currentFixtureViewer then records the new index
          // for the next change.
          String dayLabel = (String)dayPicker.getSelectedItem();
          String[] dayLabelWords = dayLabel.split(" ");
          int dayNumber = Integer.parseInt(dayLabelWords[1]);
          fixtureViewer[currentFixtureViewer].setVisible(false);
          fixtureViewer[dayNumber-1].setVisible(true);
          currentFixtureViewer = dayNumber-1;
      }
      
    /** Init parameters and load views
     * @param compet The current championship competitionPanel
     */
    @Override
    public void initParam(TypeChampionship compet){
         _compet = compet;
         setTitle(_compet.getCompetName());
         // Tab titles are set by index: 0 is fixtures and 1 is tables, matching the addTab order
         // in initComponents.
         jTabbedPane1.setTitleAt(0, "Fixtures / Results");
         jTabbedPane1.setTitleAt(1,"Tables");
         nbPlayer = compet.getPlayerNumber();
         //Init championship table viewer
         panelTables.setLayout(new GridBagLayout());
         GridBagConstraints c = new GridBagConstraints();
         c.fill = GridBagConstraints.NONE;
         c.gridwidth = 1;
         c.gridheight = 1;
         c.gridx = 0;
         c.gridy = 0;
         c.anchor = GridBagConstraints.PAGE_START;
         ChampionshipTable = new TableViewer(compet);
         panelTables.add(ChampionshipTable,c);
         //ProgressPanel init
         c.gridy = 1;
         // The progress panel goes in the row below the table, centred and spanning two cells each
         // way.
         c.anchor = GridBagConstraints.CENTER;
         ChampionshipTable.setVisible(true);
         _progressPanel = new ProgressPanel(_compet);
         c.gridwidth = 2;
         c.gridheight = 2;
         panelTables.add(_progressPanel,c);
         _progressPanel.setVisible(true);
         //Fixtures / results init
         //Init pickdays combobox
         LayoutManager myLayoutPanelFixture = new GridBagLayout();
         // panelFixtures still contains panelFixturesDetails and now lays it out with
         // GridBagLayout.
         panelFixtures.setLayout ( myLayoutPanelFixture );
         c.fill = GridBagConstraints.NONE;
         c.gridwidth = 1;
         c.gridheight = 1;
         // ipadx and ipady are not reset below, so each day viewer added in the later loop also
         // gets 50 pixels of extra width and 100 of extra height.
         c.ipadx = 50;
         c.ipady = 100;
         c.gridx = 0;
         c.gridy = 0;
         c.anchor = GridBagConstraints.PAGE_START;
         dayPicker.setSize(300, 300);
         c.gridy = 1;
         panelFixturesDetails.setLayout(myLayoutPanelFixture);
         // Builds labels "Day 1" to "Day N" for the N days the championship reports; for 3 days
         // these are "Day 1", "Day 2" and "Day 3".
         String [] dayLabels = new String[compet.getNumberOfDay()];
         for(int i=0; i<compet.getNumberOfDay(); i++){
             int dayNumber = i+1;
             dayLabels[i] = "Day "+dayNumber;
         }
         dayPicker.setModel(new DefaultComboBoxModel(dayLabels));
         //Init fixture viewer
         fixtureViewer = new FixtureViewer[compet.getNumberOfDay()];
         panelFixturesDetails.setLayout(new GridBagLayout());
         c.fill = GridBagConstraints.NONE;
         c.gridwidth = 1;
         c.gridheight = 1;
         c.gridx = 0;
         c.gridy = 1;
         c.anchor = GridBagConstraints.PAGE_START;
         // Every day viewer is added at grid cell (0,1), so all of them occupy the same spot and
         // visibility decides which one shows.
         for(int i=0; i<compet.getNumberOfDay(); i++){
            // Day i receives i*nbPlayer/2 and (i+1)*nbPlayer/2, computed left to right in integer
            // arithmetic. With nbPlayer 6, day 0 gets 0 and 3 and day 1 gets 3 and 6, so
            // consecutive days share a boundary.
            fixtureViewer[i] = new FixtureViewer(compet,i*nbPlayer/2,(i+1)*nbPlayer/2,panelFixturesDetails,i);
            panelFixturesDetails.add(fixtureViewer[i],c);
            fixtureViewer[i].setVisible(false);
         }
         // Starts on the first day, matching the combo box model, which selects its first entry
         // when built from an array.
         fixtureViewer[0].setVisible(true);
         currentFixtureViewer = 0;
    }
    
    /** access a fixture viewer to modify it
     * @param index Identifier of the fixture viewer to be modified
     * @return the FixtureViewer at the given index
     */
    public FixtureViewer getFixtureViewer(int index){
        // No bounds check is made; valid indexes run from 0 to the day count minus one.
        return fixtureViewer[index];
    }
    
    @Override
    public void update(){
        // Refreshes every day viewer, then the progress panel and the table, so the whole window
        // reflects the competition after a score change.
        for(int i=0; i<_compet.getNumberOfDay(); i++){
            fixtureViewer[i].update();
        }
        _progressPanel.update();
        ChampionshipTable.update();
    }
    
    /**
     * Index of the visible day viewer; read and rewritten by the day handler.
     */
    private int currentFixtureViewer = 0;
    
    /**
     * One viewer per championship day, indexed from 0 and created in initParam.
     */
    private FixtureViewer[] fixtureViewer;
    private TypeChampionship _compet;
    /**
     * Player count taken from the championship and used to split the matches between days.
     */
    private int nbPlayer;
    private TableViewer ChampionshipTable;
    private ProgressPanel _progressPanel;
    private JComboBox dayPicker;
    private JTabbedPane jTabbedPane1;
    private JPanel panelFixtures;
    private JPanel panelFixturesDetails;
    private JPanel panelTables;
    
}
