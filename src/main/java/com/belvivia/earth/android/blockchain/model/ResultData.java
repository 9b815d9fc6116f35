/*
 * Serializable bean for one record with Data, Hash, Index, PrevHash and two timestamps. It only
 * stores and returns values through getters and setters. It checks nothing, not even whether
 * PrevHash matches any other record's Hash.
 */
package com.belvivia.earth.android.blockchain.model;

import java.io.Serializable;

public class ResultData implements Serializable {
    private String Data;

    private String Hash;

    private int Index;

    private String PrevHash;

    private String Timestamp;

    /**
     * Boxed Long, so it stays null when unset, whereas Index is a primitive int and defaults to 0.
     */
    private Long TranTimestamp;

    public void setData(String Data) {
        this.Data = Data;
    }
    public String getData() {
        return Data;
    }

    public void setHash(String Hash) {
        this.Hash = Hash;
    }
    public String getHash() {
        return Hash;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }
    public int getIndex() {
        return Index;
    }

    public void setPrevHash(String PrevHash) {
        this.PrevHash = PrevHash;
    }
    public String getPrevHash() {
        return PrevHash;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }
    public String getTimestamp() {
        return Timestamp;
    }

    public void setTranTimestamp(Long TranTimestamp) {
        this.TranTimestamp = TranTimestamp;
    }
    public Long getTranTimestamp() {
        return TranTimestamp;
    }
}
