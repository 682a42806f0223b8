// Stands in for the host platform's query result: the selected beans.
package gw.api.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IQueryBeanResult<T> implements Iterable<T> {
  private final List<T> rows;

  IQueryBeanResult(List<T> rows) {
    this.rows = rows;
  }

  public int getCount() {
    return rows.size();
  }

  public boolean isEmpty() {
    return rows.isEmpty();
  }

  public List<T> toList() {
    return new ArrayList<>(rows);
  }

  public Iterator<T> iterator() {
    return rows.iterator();
  }
}
