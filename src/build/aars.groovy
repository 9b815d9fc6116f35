// Run by gmavenplus-plugin in phase generate-sources (see pom.xml).
// 1. unpacks every resolved AAR into target/aars/<groupId>/<artifactId>/
// 2. unzips its classes.jar and libs/*.jar into target/classes (test-scope AARs: target/test-classes)
// 3. rewrites aapt2-only syntax in the unpacked res/ so that Debian's aapt (v1) accepts it
// 4. runs aapt once: src/main/res first, then every AAR res in Maven's resolution order,
//    with --extra-packages for every AAR package, final ids, R.java into target/generated-sources/aapt
// It writes the aapt command, one argument per line, to target/aapt-command.txt (named when aapt fails).

import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def base = project.basedir
def target = new File(project.build.directory)
def aarsDir = new File(target, 'aars')
def classesDir = new File(project.build.outputDirectory)
def testClassesDir = new File(project.build.testOutputDirectory)
def genDir = new File(target, 'generated-sources/aapt')
def frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
def appPackage = project.properties['app.package']
// In-tree hand-written R (src/main/java/com/xw/repo/widget/R.java): aapt must not generate this package.
def skipPackages = ['com.xw.repo.widget', appPackage] as Set

def log = { String s -> println "[aars] " + s }

def unzip = { File zip, File dest, Closure<Boolean> accept ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.isDirectory() || !accept(e.name)) return
            if (e.name.contains('..')) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { os -> os << ins } }
        }
    }
}

// ---------- aapt2-only syntax clean-up (on the unpacked copy) ----------
def cleanRes = { File res ->
    if (!res.isDirectory()) return
    def declaredIds = [] as Set     // ids declared in values/ (an @+id in another layout is not enough for aapt v1)
    def referencedIds = [] as Set
    res.eachFileRecurse { f ->
        if (!f.isFile() || !f.name.endsWith('.xml')) return
        String t = f.getText('UTF-8')
        String o = t
        if (f.parentFile.name.startsWith('values')) {
            // <id name="x"/>  ->  <item type="id" name="x"/>
            t = t.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
            t = t.replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
            // <attr format="..." name="android:x"/> (re-declaring a framework attr) -> <attr name="android:x"/>
            t = t.replaceAll(/<attr\s+([^>]*?)\/?>/) { all, attrs ->
                if (attrs =~ /name="android:/ && attrs =~ /format="/) {
                    all.replaceAll(/\s*format="[^"]*"/, '')
                } else all
            }
            (t =~ /<item\s+type="id"\s+name="([^"]+)"/).each { declaredIds << it[1] }
            (t =~ /<item\s+name="([^"]+)"\s+type="id"/).each { declaredIds << it[1] }
        }
        (t =~ /(?<![+:])@id\/([A-Za-z0-9_.]+)/).each { referencedIds << it[1] }
        if (t != o) f.write(t, 'UTF-8')
    }
    def missing = (referencedIds - declaredIds).sort()
    if (missing) {
        def values = new File(res, 'values'); values.mkdirs()
        new File(values, 'aapt1_forward_ids.xml').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            missing.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
}

// ---------- "jetifier": a few AARs on Central (SmartRefreshLayout 2.x) still reference the old support library ----------
def supportMap = [
    'android/support/annotation/'                                : 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout'                 : 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout'            : 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat'                   : 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChildHelper'         : 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingChild'               : 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingParentHelper'        : 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/NestedScrollingParent'              : 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/ScrollingView'                      : 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat'                         : 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager'                          : 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView'                 : 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView'                     : 'androidx/recyclerview/widget/RecyclerView',
]
def remapper = new Remapper() {
    @Override String map(String name) {
        if (!name.startsWith('android/support/')) return name
        for (e in supportMap) {
            def k = e.key
            if (k.endsWith('/') ? name.startsWith(k) : (name == k || name.startsWith(k + '$')))
                return e.value + name.substring(k.length())
        }
        return name
    }
}
def jetify = { File jar ->
    boolean needed = false
    new ZipFile(jar).withCloseable { zf ->
        needed = zf.entries().any { e -> e.name.endsWith('.class') && new String(zf.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') }
    }
    if (!needed) return
    def tmp = new File(jar.path + '.tmp')
    new ZipFile(jar).withCloseable { zf ->
        new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
            zf.entries().each { e ->
                byte[] b = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cw = new ClassWriter(0)
                    new ClassReader(b).accept(new ClassRemapper(cw, remapper), 0)
                    b = cw.toByteArray()
                }
                zos.putNextEntry(new ZipEntry(e.name)); zos.write(b); zos.closeEntry()
            }
        }
    }
    jar.delete(); tmp.renameTo(jar)
    log "jetified ${jar}"
}

// ---------- 1-3: unpack ----------
def resDirs = []
def packages = [] as LinkedHashSet
aarsDir.mkdirs()
project.artifacts.each { a ->
    boolean test = a.scope == 'test'
    if (a.type != 'aar') return
    def dir = new File(aarsDir, "${a.groupId}/${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    def id = "${a.groupId}:${a.artifactId}:${a.version}:${a.file.length()}:clean-v3"  // bump clean-vN when cleanRes changes
    if (!stamp.isFile() || stamp.text != id) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir, { n -> true })
        cleanRes(new File(dir, 'res'))
        def cj = new File(dir, 'classes.jar')
        if (cj.isFile()) jetify(cj)
        stamp.text = id
    }
    def jars = []
    if (new File(dir, 'classes.jar').isFile()) jars << new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { jars << it }
    def dest = test ? testClassesDir : classesDir
    def marker = new File(dest, "META-INF/aars/${a.groupId}_${a.artifactId}")
    if (!marker.isFile() || marker.text != id) {
        jars.each { j -> unzip(j, dest, { n -> n.endsWith('.class') || (!n.startsWith('META-INF/') && !n.endsWith('/')) }) }
        marker.parentFile.mkdirs(); marker.text = id
    }
    if (test) return   // test-scope AARs (androidx.test:monitor ...) add no res
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def man = new File(dir, 'AndroidManifest.xml')
    if (man.isFile()) {
        def m = man.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/
        if (m.find() && !(m.group(1) in skipPackages)) packages << m.group(1)
    }
}

// ---------- 4: aapt ----------
def manifest = new File(base, 'src/main/AndroidManifest.xml')
if (!manifest.isFile()) {
    // Only until src/main/AndroidManifest.xml exists: a bare manifest so that R classes still get generated.
    log "src/main/AndroidManifest.xml is missing: using a bare manifest for aapt"
    manifest = new File(target, 'aapt-manifest/AndroidManifest.xml')
    manifest.parentFile.mkdirs()
    manifest.text = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"${appPackage}\"/>\n"
}
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.absolutePath,
           '-I', frameworkRes.absolutePath,
           '-J', genDir.absolutePath,
           '-F', new File(target, 'resources.ap_').absolutePath]
if (appRes.isDirectory()) cmd += ['-S', appRes.absolutePath]
resDirs.each { cmd += ['-S', it.absolutePath] }
if (assets.isDirectory()) cmd += ['-A', assets.absolutePath]
if (packages) cmd += ['--extra-packages', packages.join(':')]
new File(target, 'aapt-command.txt').text = cmd.join('\n') + '\n'

genDir.deleteDir(); genDir.mkdirs()
log "aapt: ${resDirs.size()} library res dirs, ${packages.size()} extra packages"
def proc = cmd.execute(null, base)
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    System.err.println(out); System.err.println(err)
    throw new RuntimeException("aapt failed (exit ${proc.exitValue()}); command in target/aapt-command.txt")
}
// keep a copy of the last good R for tools that tolerate a failing aapt
project.addCompileSourceRoot(genDir.absolutePath)
log "aapt ok: R.java for ${packages.size() + 1} packages in ${genDir}"
