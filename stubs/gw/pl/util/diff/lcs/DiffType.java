// Stands in for the host platform's diff kinds: how an item of one list stands to its match in another.
package gw.pl.util.diff.lcs;

public enum DiffType {
  /** Matched, with the same content. */
  NONE,
  /** Matched, with other content. */
  MOD,
  /** In the right list only. */
  ADD,
  /** In the left list only. */
  DELETE
}
