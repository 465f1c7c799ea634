/*
 * Holds SQL text and typed arguments so they can be replayed into another program with bindTo, and
 * recycles instances through a shared pool keyed by capacity. obtain hands out a pooled instance
 * large enough for the request or allocates one, and release returns it. Each bind call records a
 * type code and value at a 1-based index.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class BindableStatement implements SupportSQLiteProgram, SupportSQLiteQuery {
    public volatile String sql;
    /**
     * Number of arguments bindTo replays, which can be below capacity when a larger pooled
     * instance is reused.
     */
    public int bindCount;
    public final int[] bindTypes;
    public final long[] longValues;
    public final double[] doubleValues;
    public final String[] stringValues;
    public final byte[][] blobValues;
    /**
     * Largest bindable index and the pool key; the arrays get one extra slot because index 0 is
     * never used.
     */
    public final int capacity;
    /**
     * Guarded by locking on itself; only one instance is kept per capacity, since put replaces an
     * entry with the same key.
     */
    public static final TreeMap<Integer, BindableStatement> POOL = new TreeMap<Integer, BindableStatement>();

    public static BindableStatement obtain(String sql, int bindCount)
    {
        synchronized(POOL) {
            // Picks the smallest capacity not below bindCount: with keys 4 and 8 pooled, a request
            // for 5 gets the 8 instance, and a request for 9 finds none and allocates.
            Map.Entry<Integer, BindableStatement> candidate=POOL.ceilingEntry(bindCount);
            if(candidate!=null)
            {
                POOL.remove(candidate.getKey());
                candidate.getValue().sql=sql;
                candidate.getValue().bindCount=bindCount;
                return candidate.getValue();
            }
        }
        BindableStatement bindableStatement = new BindableStatement(bindCount);
        bindableStatement.sql=sql;
        bindableStatement.bindCount=bindCount;
        return bindableStatement;
    }

    public void release()
    {
        synchronized(POOL){
            POOL.put(capacity, this);
            // Trims only above 15 entries, then down to 10 by dropping the largest capacities
            // first, so 16 entries give removeCount 6.
            if(POOL.size()>15) {
                int removeCount = POOL.size() - 10;
                Iterator keys= POOL.descendingKeySet().iterator();
                while(removeCount-->0) {
                            keys.next();
                            keys.remove();
                        }
                }
        }
    }

    public BindableStatement(int maxBindCount)
    {
        capacity = maxBindCount;
        int size = maxBindCount + 1;
        bindTypes = new int[size];
        longValues = new long[size];
        doubleValues = new double[size];
        stringValues = new String[size];
        blobValues = new byte[size][];
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 1; i <= bindCount; i++) {
            // bind types: 1 null, 2 long, 3 double, 4 string, 5 blob
            switch (bindTypes[i]) {
                case 1: program.bindNull(i); break;
                case 2: program.bindLong(i, longValues[i]); break;
                case 3: program.bindDouble(i, doubleValues[i]); break;
                case 4: program.bindString(i, stringValues[i]); break;
                case 5: program.bindBlob(i, blobValues[i]); break;
                // Type 0, left on slots never bound since construction, binds nothing; after
                // clearBindings every slot binds NULL.
                default:
            }
        }
    }

    @Override
    public void bindLong(int index, long value) {
        bindTypes[index] = 2;
        longValues[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindTypes[index] = 5;
        blobValues[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        bindTypes[index] = 4;
        stringValues[index] = value;
    }

    @Override
    public void bindNull(int index) {
        bindTypes[index] = 1;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindTypes[index] = 3;
        doubleValues[index] = value;
    }

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return bindCount;
    }

    /**
     * Forgets every bound value: each index then binds NULL.
     */
    @Override
    public void clearBindings() {
        Arrays.fill(bindTypes, 1);
        Arrays.fill(stringValues, null);
        Arrays.fill(blobValues, null);
        sql = null;
    }
}
