package weaver.hrm.company;

import weaver.conn.RecordSet;

/**
 * Stand-in for the host platform's department cache: reads the host's table hrmdepartment.
 */
public class DepartmentComInfo {

    public String getDepartmentname(String id) {
        RecordSet recordSet = new RecordSet();
        recordSet.executeQuery("select departmentname from hrmdepartment where id=?", id);
        return recordSet.next() ? recordSet.getString("departmentname") : "";
    }
}
