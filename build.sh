set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target
mkdir -p target/classes
for aar in target/*.aar; do
	(cd target && jar xf "${aar#target/}" classes.jar && cd classes && jar xf ../classes.jar)
done
aapt package -f -m -J src/main/java -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
mvn test
