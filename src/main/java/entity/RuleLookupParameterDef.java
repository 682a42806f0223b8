package entity;

import gw.pl.persistence.core.Bean;

/**
 * A parameter of a lookup: named after the input column of the table that it fills, with the
 * column's type and the symbol whose value fills it.
 */
public class RuleLookupParameterDef extends Bean {
  private final String parameterName;
  private final String columnType;
  private String symbol;

  public RuleLookupParameterDef(String parameterName, String columnType) {
    this.parameterName = parameterName;
    this.columnType = columnType;
  }

  public String getParameterName() {
    return parameterName;
  }

  public String getColumnType() {
    return columnType;
  }

  public String getSymbol() {
    return symbol;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  /** A new parameter with the same content. */
  public RuleLookupParameterDef copy() {
    RuleLookupParameterDef copy = new RuleLookupParameterDef(parameterName, columnType);
    copy.symbol = symbol;
    return copy;
  }
}
