// Stands in for the host platform's database query: selects beans of a class from the store.
package gw.api.database;

import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Query<T> {
  private final Class<T> cls;
  private final List<Predicate<? super T>> conditions = new ArrayList<>();

  private Query(Class<T> cls) {
    this.cls = cls;
  }

  public static <T> Query<T> make(Class<T> cls) {
    return new Query<>(cls);
  }

  public Query<T> where(Predicate<? super T> condition) {
    conditions.add(condition);
    return this;
  }

  public IQueryBeanResult<T> select() {
    List<T> rows = new ArrayList<>();
    for (T bean : Bean.all(cls)) {
      if (conditions.stream().allMatch(c -> c.test(bean))) {
        rows.add(bean);
      }
    }
    return new IQueryBeanResult<>(rows);
  }
}
