package unnamed;

/** Creates a data source. */
public interface DataSourceFactory {
    DataSource toSource();
}
