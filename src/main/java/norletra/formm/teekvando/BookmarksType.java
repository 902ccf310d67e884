/*
 * Holds an int id whose toString gives its decimal text, e.g. 7 gives "7".
 */
package norletra.formm.teekvando;

public class BookmarksType	{
	public BookmarksType(int _id) {
		this.id = _id;
	}
	@Override
	public String toString() {
		return ""+id; 
	}
	public int id;
}
