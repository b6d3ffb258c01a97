package jc.ardhsainik.ardhsainikcanteen.Model;

/**
 * A recently viewed item, as DBHandler reads it back from the local database.
 */
public class CourseModal {

    private int id;
    private String courseName;
    private String courseDuration;
    private String courseTracks;
    private String courseDescription;
    private String cutprice;

    /**
     * courseName is the image file name, courseDuration the category id, courseTracks the item
     * name, courseDescription the sale price and cutprice the price.
     */
    public CourseModal(int id, String courseName, String courseDuration, String courseTracks, String courseDescription, String cutprice) {
        this.id = id;
        this.courseName = courseName;
        this.courseDuration = courseDuration;
        this.courseTracks = courseTracks;
        this.courseDescription = courseDescription;
        this.cutprice = cutprice;
    }

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTracks() {
        return courseTracks;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getCutprice() {
        return cutprice;
    }
}
