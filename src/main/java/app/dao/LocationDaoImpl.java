package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import b1.b_2;
import b1.c_2;

import c1.k_2;

import com.torronex.bean.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.f_2;
import z0.g_2;
import z0.l_2;
import z0.m_2;

/**
 * Implements LocationDao over tblLocation. Statements bind by position, so each column list and
 * its g() override must stay in step.
 */
public final class LocationDaoImpl implements LocationDao {
  private final RoomDatabase __db;

  private final g_2<Location> __insertionAdapterOfLocation;

  private final f_2<Location> __deletionAdapterOfLocation;

  private final f_2<Location> __updateAdapterOfLocation;

  private final m_2 __preparedStmtOfDeleteAll;

  public LocationDaoImpl(final RoomDatabase db) {
    this.__db = db;
    // Positions 1 to 3 are id, name and isDefault. isDefault is bound as 1, 0 or null.
    this.__insertionAdapterOfLocation = new g_2<Location>(db) {
      @Override
      public void g(final k_2 statement, final Location entity) {
        if (entity.id == null) {
          statement.B(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.name == null) {
          statement.B(2);
        } else {
          statement.s(2, entity.name);
        }
        final Integer _tmp;
        _tmp = entity.isDefault == null ? null : (entity.isDefault ? 1 : 0);
        if (_tmp == null) {
          statement.B(3);
        } else {
          statement.c0(3, _tmp);
        }
      }

      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `tblLocation` (`id`,`name`,`isDefault`) VALUES (?,?,?)";
      }
    };
    this.__deletionAdapterOfLocation = new f_2<Location>(db) {
      @Override
      public void g(final k_2 statement, final Location entity) {
        if (entity.id == null) {
          statement.B(1);
        } else {
          statement.s(1, entity.id);
        }
      }

      @Override
      public String d() {
        return "DELETE FROM `tblLocation` WHERE `id` = ?";
      }
    };
    // Position 4 repeats id for the WHERE clause. UPDATE OR ABORT raises an error on a constraint
    // violation.
    this.__updateAdapterOfLocation = new f_2<Location>(db) {
      @Override
      public void g(final k_2 statement, final Location entity) {
        if (entity.id == null) {
          statement.B(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.name == null) {
          statement.B(2);
        } else {
          statement.s(2, entity.name);
        }
        final Integer _tmp;
        _tmp = entity.isDefault == null ? null : (entity.isDefault ? 1 : 0);
        if (_tmp == null) {
          statement.B(3);
        } else {
          statement.c0(3, _tmp);
        }
        if (entity.id == null) {
          statement.B(4);
        } else {
          statement.s(4, entity.id);
        }
      }

      @Override
      public String d() {
        return "UPDATE OR ABORT `tblLocation` SET `id` = ?,`name` = ?,`isDefault` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM tblLocation";
        return _query;
      }
    };
  }

  /**
   * Only inserts with OR REPLACE. Rows already in tblLocation that are not in the list are kept.
   */
  @Override
  public void replaceAll(final List<? extends Location> locations) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfLocation.h(locations);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  /**
   * The statement is handed back through f() in finally, after k(), even when execution throws.
   */
  @Override
  public void deleteAll() {
    this.__db.d();
    final k_2 _stmt = this.__preparedStmtOfDeleteAll.a();
    this.__db.e();
    try {
      _stmt.x();
      this.__db.C();
    } finally {
      this.__db.k();
      this.__preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  /**
   * An empty table gives an empty list, never null. Row order is not defined.
   */
  @Override
  public List<Location> getAll() {
    final String _sql = "SELECT * FROM `tblLocation`";
    final l_2 _statement = l_2.e(_sql, 0);
    this.__db.d();
    final Cursor _cursor = c_2.b(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfName = b_2.d(_cursor, "name");
      final int _cursorIndexOfIsDefault = b_2.d(_cursor, "isDefault");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // Nonzero reads back as true, and NULL as null.
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }

  @Override
  public void insert(final Location locations) {
    this.__db.d();
    this.__db.e();
    try {
      this.__deletionAdapterOfLocation.h(locations);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  @Override
  public List<Location> findByGroupId(final String id) {
    final String _sql = "SELECT * FROM `tblLocation` WHERE id = ?";
    final l_2 _statement = l_2.e(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.B(_argIndex);
    } else {
      _statement.s(_argIndex, id);
    }
    this.__db.d();
    final Cursor _cursor = c_2.b(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfName = b_2.d(_cursor, "name");
      final int _cursorIndexOfIsDefault = b_2.d(_cursor, "isDefault");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }

  /**
   * The UPDATE runs inside the try. C() is reached only if it completes.
   */
  @Override
  public void update(final Location locations) {
    this.__db.d();
    this.__db.e();
    try {
      this.__updateAdapterOfLocation.h(locations);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  /**
   * Same INSERT OR REPLACE as replaceAll, for one entity. The long from i() is returned after C().
   */
  @Override
  public long insertAndGetId(final Location locations) {
    this.__db.d();
    this.__db.e();
    try {
      final long _result = this.__insertionAdapterOfLocation.i(locations);
      this.__db.C();
      return _result;
    } finally {
      this.__db.k();
    }
  }

  /**
   * Counts devices with on_status = 1 across all groups whose location_id matches the bound
   * tblLocation.id. The INNER JOINs drop groups with no devices. Example: two groups with 2 and 1
   * devices switched on give 3.
   */
  @Override
  public int countByGroupId(final String groupId) {
    final String _sql = "SELECT COUNT(DV.id) FROM `tblLocation` AS Lo INNER JOIN `tblGroup` AS GR ON Lo.id = GR.location_id\nINNER JOIN `tblDevice` AS DV ON GR.id = DV.group_id WHERE Lo.id = ? AND DV.on_status = 1";
    final l_2 _statement = l_2.e(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.s(_argIndex, groupId);
    }
    this.__db.d();
    final Cursor _cursor = c_2.b(this.__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY yields one row even when nothing matches. The 0 fallback
      // covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }

  /**
   * Empty: no type converters are listed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
