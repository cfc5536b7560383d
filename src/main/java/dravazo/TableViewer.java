/*
 * Backs a read-only JTable with a table model whose cells are read live from the championship each
 * time the table asks for them. Rows follow rank order through getPlayerByRank and columns take
 * their titles from a resource string. After scores change, update makes the table read every cell
 * again.
 */
package dravazo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The standings of a championship: a row per real team, in rank order.
 * @see ChampionshipView
 */
public class TableViewer extends JPanel{

    public TableViewer(TypeChampionship compet){
        _compet = compet;
        ResourceMap resourceMap = Application.getInstance(DravaZoApp.class).getContext().getResourceMap(TableViewer.class);
        // The resource string is split on commas, one title per column; every column from index 9
        // on shows the championship points.
        columnName = resourceMap.getString("columns.text").split(",");
        model = new AbstractTableModel(){
            public int getRowCount(){
                // The exempt slot is not shown: with 5 teams the championship holds 6 players,
                // slot included, so the table has 5 rows.
                return _compet.getPlayerNumber() - (_compet.getIsAnExempt() ? 1 : 0);
            }
            public int getColumnCount(){
                return columnName.length;
            }
            @Override
            public String getColumnName(int column){
                return columnName[column];
            }
            public Object getValueAt(int row, int column){
                Player p = _compet.getPlayerByRank(row);
                switch(column){
                    case 0: return row+1;
                    case 1: return p.getName();
                    case 2: return p.getNbMatchCompleted();
                    case 3: return p.getNbMatchWon();
                    case 4: return p.getNbMatchDraw();
                    case 5: return p.getNbMatchLost();
                    case 6: return p.getPointScored();
                    case 7: return p.getPointTaken();
                    // A player who scored 2 and took 1 shows a difference of 1.
                    case 8: return p.getPointScored()-p.getPointTaken();
                    default: return p.getPoints();
                }
            }
        };
        table = new JTable(model);
        table.setName("championshipTable"); // NOI18N
        // Disabling the table stops cell editing and selection.
        table.setEnabled(false);
        setLayout(new BorderLayout());
        // The table is not inside a scroll pane, so its header has to be added by hand or it would
        // not appear.
        add(table.getTableHeader(), BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
    }

    /** Reads the standings again from the championship */
    public void update(){
        model.fireTableDataChanged();
    }

    private TypeChampionship _compet;
    private String[] columnName;
    private AbstractTableModel model;
    private JTable table;
}
